package app.speech.socket.producer;

import app.speech.socket.SpeechWebSocket;
import app.request.queue.RequestQueue;

import h.a.b.e_2;

public class FrameConsumer implements Runnable {
    public static final n.f.b_2 log = n.f.c_2.i(FrameConsumer.class);

    public SpeechWebSocket socket;

    public void setSocket(SpeechWebSocket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        e_2 requestParamData;
        // Each frame is sent before its status is checked, so the final frame (status 2) still
        // goes out before the thread returns.
        while (true) {
            try {
                log.l("start consume from queue");
                // Blocks until the producer enqueues. An interrupt ends the sending thread and
                // frees the shared executor.
                requestParamData = RequestQueue.getInstance().take();
                log.f("consume requestParamData is:{}", requestParamData.toString());
                // Requires the socket to be open already; SpeechWebSocket.connect opens it before
                // submitting this consumer.
                socket.getWebSocket().send(requestParamData.toString());
                e_2 header = requestParamData.m("header");
                if (header != null) {
                    Integer status = header.l("status");
                    // stop after the last frame or when the status is missing
                    if (status == null || status == 2) {
                        return;
                    }
                } else {
                    return;
                }
            } catch (InterruptedException e) {
                log.i("Consume RequestParamData from queue error, return send thread", e);
                return;
            }
        }
    }
}
