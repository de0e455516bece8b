/*
 * Runs one synthesis. It clears the output file and opens an authenticated socket whose listener
 * decodes each result message into that file. It then splits the source audio into frames, which a
 * background consumer sends. The callback's onError carries the outcome, with "success" or "error"
 * as its first argument.
 */
package app.speech.socket;

import app.callback.ErrorCallback;
import app.media.split.MediaDecoder;
import app.speech.socket.producer.ProducerFactory;
import app.ws.listener.BaseWebSocketListener;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.FileUtils;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpeechSynthesizer {
    public static final Logger log = LoggerFactory.getLogger(SpeechSynthesizer.class);

    public static void synthesize(String voiceSrc, String outputFile, String voiceName, ErrorCallback callback)
            throws Exception {
        // The file is removed first because the listener writes every result message to this path.
        FileUtils.delete(outputFile);
        SpeechWebSocket speechWebSocket = new SpeechWebSocket("YOUR_API_KEY",
                "YOUR_API_SECRET", RequestParams.getWsUrl());
        Map<String, String> paramsAuth = RequestParams.putAudio(voiceSrc);
        MediaDecoder decoder = new MediaDecoder();

        // connect opens the socket and starts the sender thread before produce runs, so frames are
        // sent while later ones are still being produced.
        speechWebSocket.connect(new BaseWebSocketListener() {
            // Set when a message's audio could not be written, so the final message reports an error.
            boolean decodeFailed;

            @Override
            public void handleMessage(WebSocket webSocket, JSONObject envelope) {
                JSONObject dataHeader = envelope.getJSONObject("header");
                if (dataHeader != null) {
                    Integer status = dataHeader.getInteger("status");
                    Integer code = dataHeader.getInteger("code");
                    // The message's audio is written first, so the file is complete when the
                    // final response (status 2) or any non-zero code closes and reports.
                    try {
                        decoder.decodeMediaToFile(envelope.toString(), RequestParams.getResultPaths(), outputFile);
                    } catch (Exception e) {
                        log.error("解析引擎返回值错误", e);
                        decodeFailed = true;
                    }
                    // Closing happens only here; a message without a header reports an error but
                    // leaves the socket open.
                    if (status == 2 || code != 0) {
                        speechWebSocket.close();
                        callback.onError(code == 0 && !decodeFailed ? "success" : "error", "", "");
                    }
                } else {
                    log.error("response header is empty");
                    callback.onError("error", "", "");
                }
            }

            @Override
            public void handleFailure(WebSocket webSocket, Throwable t, Response response) {
                callback.onError("error", "", "");
            }
        });
        // This call runs on the calling thread and returns only after every frame is queued, with
        // frames paced 40 ms apart.
        ProducerFactory.create().produce(RequestParams.buildRequestParams(voiceName), paramsAuth, voiceSrc, "YOUR_APP_ID");
    }

}
