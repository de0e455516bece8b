/*
 * Sends an audio file to a remote voice-conversion service and hands back its raw reply.
 * requestVoiceConversion reads the token and app key from preferences and maps the voice name to a
 * speaker through VoiceMapper.getVoiceType. It then encodes the file to a string and builds a JSON
 * body, which postVoiceRequest posts asynchronously with OkHttp. Every outcome arrives through
 * ErrorCallback.onError: type "success" carries the response body text, and type "error" carries a
 * message.
 */
package ads;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.FileUtil;
import app.util.JsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class VoiceConversionApi {

    public static void requestVoiceConversion(String audioType, File file, ErrorCallback errorCallback) {
        String token = AppManager.getInstance().getPrefs().getString("APP_HS_TOKEN");
        String appKey = AppManager.getInstance().getPrefs().getString("APP_HS_KEY");
        Map<String, Object> audioConfig = new HashMap<>();
        audioConfig.put("speaker", VoiceMapper.getVoiceType(audioType));   // 更换目标音色
        // These keys are flat names containing dots, not nested maps, and every value is a string.
        // They describe the upload as mono 16000 Hz WAV, the same rate and channel count that
        // FfmpegConverter reads.
        audioConfig.put("audio_config.format", "wav");
        audioConfig.put("audio_config.sample_rate", "16000");
        audioConfig.put("audio_config.channel", "1");

        String sendContent = "";
        try {
            sendContent = FileUtil.encodeFile(file);   // 将要转换的音频文件转换为字符串
        } catch (Exception e) {
            // An encoding failure is rethrown unchecked, so it reaches the caller rather than
            // errorCallback.
            throw new RuntimeException(e);
        }
        Map<String, Object> body = new HashMap<>();
        // The payload is a JSON string nested as a string value inside the outer JSON body.
        body.put("payload", JsonUtils.toJson(audioConfig));
        body.put("data", sendContent);
        body.put("namespace", "VoiceConversion");
        body.put("appkey", AppUtils.isEmpty2(appKey) ? "YOUR_APP_KEY" : appKey);
        body.put("token", token);
        // The empty check comes after the body is built but before any network call, so an empty
        // encoding reports an error and sends nothing.
        if (AppUtils.isEmpty2(sendContent)) {
            errorCallback.onError("error", "文件异常，请重试", "");
            return;
        }
        postVoiceRequest(token, appKey, JsonUtils.toJson(body), errorCallback);
    }

    public static void postVoiceRequest(String token, String keyVal, String json, ErrorCallback errorCallback) {
        Call call;
        OkHttpClient okHttpClient;
        Request request;
        // The service address is a setting; without it the public SAMI endpoint is used.
        String URL = AppManager.getInstance().getPrefs().getString("APP_VOICE_CONVERSION_URL", "https://sami.bytedance.com/api/v1/invoke");
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        request = new Request.Builder()
                .url(URL)
                .addHeader("namespace", "VoiceConversion")
                .addHeader("appkey", AppUtils.isEmpty2(keyVal) ? "YOUR_APP_KEY" : keyVal)
                .addHeader("token", token)
                .addHeader("Content-Type", "application/json")
                .post(body)
                .build();

        // A new client is built for each request, with one-minute connect, read and write
        // timeouts.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(1 * 60, TimeUnit.SECONDS)
                .readTimeout(1 * 60, TimeUnit.SECONDS)
                .writeTimeout(1 * 60, TimeUnit.SECONDS)
                .build();

        call = okHttpClient.newCall(request);
        // OkHttp runs these callbacks on its own worker thread, so errorCallback is not called on
        // the caller's thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call currentCall, IOException e) {
                errorCallback.onError("error", "变声异常:" + e.getMessage(), "");
            }

            @Override
            public void onResponse(Call currentCall, Response response) throws IOException {
                // For a failed status, response.message() carries the HTTP reason phrase. For a
                // success, body().string() reads the whole body and closes it.
                if (!response.isSuccessful() || response.body() == null) {
                    errorCallback.onError("error", "变声异常:" + response.message(), "");
                    if (response.body() != null) {
                        response.close();
                    }
                } else {
                    errorCallback.onError("success", response.body().string(), "");
                }
            }
        });
        // This runs right after the request is queued, without waiting for its reply.
        AppUtils.fetchHsToken();
    }
}
