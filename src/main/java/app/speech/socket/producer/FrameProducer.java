/*
 * Contract for turning a template, data paths and a media file into queued frame messages.
 */
package app.speech.socket.producer;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public interface FrameProducer {
    void produce(JSONObject requestParam, Map<String, String> params, String resPath, String appId)
            throws Exception;
}
