/*
 * A process-wide bounded hand-off of request JSON objects. The queue is static, so every
 * RequestQueue shares it. enqueue blocks while 128 requests are waiting, and take blocks until one
 * is available.
 */
package app.request.queue;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RequestQueue {

    public static final Logger LOG = LoggerFactory.getLogger(RequestQueue.class);

    public static final BlockingQueue<JSONObject> requests = new LinkedBlockingQueue<>(128);

    public static final RequestQueue INSTANCE = new RequestQueue();

    public static RequestQueue getInstance() {
        return INSTANCE;

    }

    public JSONObject take() throws InterruptedException {
        return requests.take();
    }

    /**
     * 存储请求参数信息
     *
     * @param requestParamData requestParamData
     */
    public void enqueue(JSONObject requestParamData) {
        // Null is skipped because LinkedBlockingQueue rejects null elements with
        // NullPointerException.
        if (requestParamData != null) {
            try {
                requests.put(requestParamData);
            } catch (InterruptedException e) {
                // If interrupted while waiting for space, the request is dropped and only this log
                // records it.
                LOG.error("Product requestParamData to queue failed ", e);
            }
        }
    }


}
