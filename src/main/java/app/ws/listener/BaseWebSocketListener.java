package app.ws.listener;

import h.a.b.a_2;
import h.a.b.e_2;

import n.f.b_2;
import n.f.c_2;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Logs each close, closing and failure event, turns every text frame into an e_2 for
 * handleMessage, and passes failures to handleFailure.
 */
public abstract class BaseWebSocketListener extends WebSocketListener {

    public static final b_2 LOG = c_2.i(BaseWebSocketListener.class);

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        LOG.c("webSocket is closed ,code is {} , reason is [{}]", code, reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        LOG.c("webSocket is closing ,code is {} , reason is [{}]", code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LOG.i("webSocket connect failed .", t);
        handleFailure(webSocket, t, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LOG.f("onMessage:{}", text);
        try {
            // Any exception here, from a_2.f or from handleMessage, is caught and only logged, so
            // the frame is dropped and nothing reaches the caller.
            e_2 data = a_2.f(text);
            if (data != null) {
                handleMessage(webSocket, data);
            } else {
                e_2 resData = new e_2();
                e_2 header = new e_2();
                header.put("code", -1);
                header.put("message", "custom response error");
                resData.put("header", header);
                handleMessage(webSocket, resData);
            }
        } catch (Exception e) {
            LOG.k("parse text to object fail ,text is [{}]", text);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
    }


    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are not passed to handleMessage.
        super.onMessage(webSocket, bytes);
    }

    public abstract void handleMessage(WebSocket webSocket, e_2 data);


    public abstract void handleFailure(WebSocket webSocket, Throwable t, Response response);
}
