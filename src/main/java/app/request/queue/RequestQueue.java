package app.request.queue;

import h.a.b.e_2;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import n.f.b_2;
import n.f.c_2;

public class RequestQueue {

    public static final b_2 LOG = c_2.i(RequestQueue.class);

    /**
     * Static, so all instances share one queue. Capacity 128: enqueue blocks when full until take
     * removes an item.
     */
    public static final BlockingQueue<e_2> requests = new LinkedBlockingQueue<>(128);

    public static final RequestQueue INSTANCE = new RequestQueue();

    public static RequestQueue getInstance() {
        return INSTANCE;

    }

    public e_2 take() throws InterruptedException {
        return requests.take();
    }

    /**
     * 存储请求参数信息
     *
     * @param requestParamData requestParamData
     */
    public void enqueue(e_2 requestParamData) {
        // Null is skipped because LinkedBlockingQueue rejects null elements.
        if (requestParamData != null) {
            try {
                requests.put(requestParamData);
            } catch (InterruptedException e) {
                // On interrupt the request is not queued and only logged.
                LOG.i("Product requestParamData to queue failed ", e);
            }
        }
    }


}
