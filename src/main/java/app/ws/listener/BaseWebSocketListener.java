/*
 * Base for OkHttp WebSocket callbacks. Subclasses supply handleMessage and handleFailure, which
 * are reached only from text frames and failures. Opening and binary frames just call the
 * library's default handlers. handleMessage is never given null, because a null parse result is
 * replaced by a synthetic error object.
 */
package app.ws.listener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Logs each close, closing and failure event, turns every text frame into a JSONObject for
 * handleMessage, and passes failures to handleFailure.
 */
public abstract class BaseWebSocketListener extends WebSocketListener {

    public static final Logger LOG = LoggerFactory.getLogger(BaseWebSocketListener.class);

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        LOG.info("webSocket is closed ,code is {} , reason is [{}]", code, reason);
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        LOG.info("webSocket is closing ,code is {} , reason is [{}]", code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        LOG.error("webSocket connect failed .", t);
        // OkHttp may pass a null response here, for example when no HTTP reply was received.
        handleFailure(webSocket, t, response);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        LOG.debug("onMessage:{}", text);
        try {
            // Any exception here, from JSON.parseObject or from handleMessage, is caught, logged and passed
            // to handleFailure.
            JSONObject data = JSON.parseObject(text);
            if (data != null) {
                handleMessage(webSocket, data);
            } else {
                // Instead of null, handleMessage gets {"header":{"code":-1,"message":...}}, so the
                // handler can treat this as an error reply.
                JSONObject resData = new JSONObject();
                JSONObject header = new JSONObject();
                header.put("code", -1);
                header.put("message", "custom response error");
                resData.put("header", header);
                handleMessage(webSocket, resData);
            }
        } catch (Exception e) {
            LOG.warn("parse text to object fail ,text is [{}]", text, e);
            // No HTTP response exists for a bad frame, so handleFailure gets null in its place.
            handleFailure(webSocket, e, null);
        }
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
    }


    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        // Binary frames are not forwarded to either handler.
        super.onMessage(webSocket, bytes);
    }

    /**
     * Receives each parsed text frame or the synthetic error object; anything it throws is caught
     * in onMessage and sent to handleFailure.
     */
    public abstract void handleMessage(WebSocket webSocket, JSONObject data);


    /**
     * Called from onFailure with OkHttp's response, and from onMessage on a parse or handler error
     * with a null response.
     */
    public abstract void handleFailure(WebSocket webSocket, Throwable t, Response response);
}
