/*
 * Holds one authenticated OkHttp WebSocket. buildRequest signs the URL and openSocket connects
 * with the caller's listener; connect then hands the socket to a FrameConsumer that sends queued
 * frames. close ends the session with the normal closure code 1000 and empties this client's
 * connection pool.
 */
package app.speech.socket;

import app.speech.auth.AuthRequest;
import app.speech.auth.AuthUrlBuilder;
import app.speech.socket.producer.FrameConsumer;

import java.net.MalformedURLException;
import java.security.SignatureException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class SpeechWebSocket {
    public Request request;
    public final OkHttpClient client = new OkHttpClient().newBuilder().build();
    public WebSocket webSocket;
    public String url;
    /**
     * This single thread is static and shared by every instance, so consumers from successive
     * connects run one after another, each starting only when the previous one returns.
     */
    public static final ExecutorService sendExecutor = Executors.newSingleThreadExecutor();
    public final String appId;
    public final String apiSecret;

    public SpeechWebSocket(String appId, String apiSecret, String url) {
        this.appId = appId;
        this.apiSecret = apiSecret;
        this.url = url;
    }

    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
            client.connectionPool().evictAll();
        }
    }

    /**
     * 建立websocket 连接并开始发送、接收数据
     *
     */
    public void connect(WebSocketListener listener) throws MalformedURLException, java.security.SignatureException {
        // The socket is opened before the consumer is submitted, so getWebSocket already returns
        // it when the consumer first sends.
        buildRequest(listener);
        FrameConsumer consumer = new FrameConsumer();
        consumer.setSocket(this);
        sendExecutor.submit(consumer);
    }

    public final void buildRequest(WebSocketListener webSocketListener) throws MalformedURLException, java.security.SignatureException {
        // java.net.URL and HttpUrl accept http and https but not the ws schemes, and OkHttp
        // upgrades an http(s) request to a WebSocket.
        this.url = this.url.replace("ws://", "http://").replace("wss://", "https://");
        url = AuthUrlBuilder.buildAuthUrl(new AuthRequest(appId, apiSecret, url));
        request = new Request.Builder().url(url).build();
        openSocket(webSocketListener);
    }

    public WebSocket getWebSocket() {
        return this.webSocket;
    }


    public final void openSocket(WebSocketListener webSocketListener) {
        this.webSocket = client.newWebSocket(request, webSocketListener);
    }

}
