/*
 * Turns source media into a paced series of request messages. collectFrames splits the file once
 * per JSON path in params. produce then builds one message per frame index from a fresh copy of
 * the template and puts it on the shared RequestQueue, from which FrameConsumer sends it. Once a
 * stream shorter than the longest runs out, its section is removed, and the header status is the
 * lowest flag among the streams still present.
 */
package app.speech.socket.producer;

import app.media.chunk.MediaChunk;
import app.media.split.MediaChunker;
import app.request.queue.RequestQueue;
import app.util.FileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataProducer implements FrameProducer {
    public static final Logger log = LoggerFactory.getLogger(DataProducer.class);
    /**
     * collectFrames sets this when params name both an audio and a video path; it makes every
     * audio and video frame carry a timestamp.
     */
    public Boolean hasAudioAndVideo = false;
    public Integer frameIntervalMs = 40;

    @Override
    public void produce(JSONObject requestParam, Map<String, String> params, String resPath, String appId)
            throws Exception {

        // 将所有资源文件分帧
        Map<String, List<MediaChunk>> frameCollect = collectFrames(resPath, requestParam, params);
        // 获取所有的文件帧数量的最大值，接下来循环按照帧数发送
        Collection<List<MediaChunk>> lists = frameCollect.values();
        List<Integer> listProps = new ArrayList<>();
        for (List<MediaChunk> fileList : lists) {
            listProps.add(fileList.size());
        }
        // This is the frame count of the longest stream. An empty params map leaves listProps
        // empty, and Collections.max then throws NoSuchElementException.
        Integer totalFrameSize = Collections.max(listProps);
        long currentPts = System.currentTimeMillis();
        for (int i = 0; i < totalFrameSize; i++) {
            // Serialising and reparsing gives each frame its own copy, so removals and fields set
            // for one frame never reach the template or the next frame.
            JSONObject reqData = JSON.parseObject(requestParam.toJSONString());

            List<Integer> status = new ArrayList<>();
            for (String key : frameCollect.keySet()) {
                // For example, the key $.payload.input_audio.audio gives rootKey
                // $.payload.input_audio and mediaType audio.
                String rootKey = key.substring(0, key.lastIndexOf("."));
                List<MediaChunk> frameList = frameCollect.get(key);
                // 当前帧不能超过总的帧数
                if (i <= frameList.size() - 1) {
                    MediaChunk frame = frameList.get(i);
                    status.add(frame.getFlag());
                    JSONPath.set(reqData, key, FileUtil.encodeBytes(frame.getData()));
                    JSONPath.set(reqData, rootKey + ".status", frame.getFlag());
                    String mediaType = key.substring(key.lastIndexOf(".") + 1);
                    JSONPath.set(reqData, rootKey + ".seq", i);
                    if (mediaType.equals("audio") || mediaType.equals("video")) {
                        Object hasPts = JSONPath.eval(reqData, rootKey + ".timestamp");
                        // Without both media types, a timestamp is written only if the template
                        // already has one. continue skips just the timestamp for this stream.
                        if (!hasAudioAndVideo && hasPts == null) {
                            continue;
                        } else {
                            // The counter is shared by all streams, so when audio and video are
                            // both present their timestamps within one frame differ by 40 ms.
                            currentPts += frameIntervalMs;
                            JSONPath.set(reqData, rootKey + ".timestamp", Long.toString(currentPts));
                        }
                    }
                } else {
                    // 请求参数移除中断以及之后的参数项
                    JSONPath.remove(reqData, rootKey);
                }
            }
            // status is never empty here, because the longest stream has a frame at every index i.
            Integer minStatus = Collections.min(status);
            JSONPath.set(reqData, "$.header.app_id", appId);
            JSONPath.set(reqData, "$.header.status", minStatus);
            log.debug("produce reqData to queue:{}", reqData.toString());
            // 请求参数放入队列中
            RequestQueue.getInstance().enqueue(reqData);
            Thread.sleep(frameIntervalMs);
        }
    }

    /**
     * 解析媒体资源并分帧
     *
     * @param resPath      资源
     * @param requestParam 请求参数
     * @param params       解析后的请求参数路径与资源参数
     * @return 所有资源的分帧信息列表
     * @throws IOException -
     */
    public final Map<String, List<MediaChunk>> collectFrames(String resPath, JSONObject requestParam,
                                                        Map<String, String> params) throws IOException {
        Map<String, List<MediaChunk>> frameCollect = new HashMap<>();
        List<String> mediaTypes = new ArrayList<>();
        for (Map.Entry<String, String> entryParam : params.entrySet()) {
            String jsonPath = entryParam.getKey();
            mediaTypes.add(jsonPath.substring(jsonPath.lastIndexOf(".") + 1));
            File file = new File(resPath);
            if (!file.exists()) {
                throw new RuntimeException("资源文件不存在");
            }
            // Reads the template's status next to the data field, for example
            // $.payload.input_audio.status. That status is 0 in the RequestParams template, so
            // audio goes through splitByMediaType; a status of 2 selects splitFile instead.
            Object status = JSONPath.eval(requestParam, jsonPath.substring(0, jsonPath.lastIndexOf(".")) + ".status");
            int iif = 1;
            if (status != null) {
                iif = (Integer) status == 2 ? 0 : 1;
            }
            if (iif != 0) {

                List<MediaChunk> fileFrameList = MediaChunker.getInstance().splitByMediaType(file, requestParam,
                        jsonPath);
                frameCollect.put(jsonPath, fileFrameList);
            } else {
                List<MediaChunk> fileFrameList = MediaChunker.getInstance().splitFile(file, null, false);
                frameCollect.put(jsonPath, fileFrameList);
            }
        }
        if (mediaTypes.contains("audio") && mediaTypes.contains("video")) {
            this.hasAudioAndVideo = true;
        }
        return frameCollect;
    }

}
