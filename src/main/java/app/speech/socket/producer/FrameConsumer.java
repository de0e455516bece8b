/*
 * Sender loop run on SpeechWebSocket's executor. It blocks on the shared RequestQueue and sends
 * each message as JSON text over the session socket. It stops after the message whose header
 * status is 2, or whose header or status is missing. setSocket must be called before run.
 */
package app.speech.socket.producer;

import app.speech.socket.SpeechWebSocket;
import app.request.queue.RequestQueue;

import com.alibaba.fastjson.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FrameConsumer implements Runnable {
    public static final Logger log = LoggerFactory.getLogger(FrameConsumer.class);

    public SpeechWebSocket socket;

    public void setSocket(SpeechWebSocket socket) {
        this.socket = socket;
    }

    @Override
    public void run() {
        JSONObject requestParamData;
        while (true) {
            try {
                log.debug("start consume from queue");
                requestParamData = RequestQueue.getInstance().take();
                log.debug("consume requestParamData is:{}", requestParamData.toString());
                // The message is sent before its header is checked, so the final frame goes out
                // before the loop ends.
                socket.getWebSocket().send(requestParamData.toString());
                JSONObject header = requestParamData.getJSONObject("header");
                if (header != null) {
                    Integer status = header.getInteger("status");
                    // stop after the last frame or when the status is missing
                    if (status == null || status == 2) {
                        return;
                    }
                } else {
                    return;
                }
            } catch (InterruptedException e) {
                log.error("Consume RequestParamData from queue error, return send thread", e);
                return;
            }
        }
    }
}
