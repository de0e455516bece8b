package app.ads.upload;

import app.base.AppManager;
import app.callback.ErrorCallback;
import app.util.AppUtils;
import app.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Text to speech in a cloned voice (Volcano engine TTS, cluster "volcano_icl"). Blocking: callers run it off the main
 * thread. The answer body (HSFKBean JSON: code "3000", data = Base64 audio) comes back as
 * callback("success", body, ""), anything else as ("error", message, "").
 */
public class VoiceUploader {

    public static void upload(String text, String speakerId, ErrorCallback callback) {
        String token = AppManager.getInstance().getPrefs().getString("APP_HS_TOKEN");
        String appKey = AppManager.getInstance().getPrefs().getString("APP_HS_KEY");
        Map<String, Object> app = new HashMap<>();
        app.put("appid", appKey);
        app.put("token", token);
        app.put("cluster", "volcano_icl");
        Map<String, Object> user = new HashMap<>();
        user.put("uid", AppUtils.getAccountName());
        Map<String, Object> audio = new HashMap<>();
        audio.put("voice_type", speakerId);
        audio.put("encoding", "mp3");
        Map<String, Object> request = new HashMap<>();
        request.put("reqid", UUID.randomUUID().toString());
        request.put("text", text);
        request.put("operation", "query");
        Map<String, Object> body = new HashMap<>();
        body.put("app", app);
        body.put("user", user);
        body.put("audio", audio);
        body.put("request", request);

        // The service address is a setting; without it the public endpoint is used.
        String url = AppManager.getInstance().getPrefs().getString("APP_VOICE_CLONE_URL", "https://openspeech.bytedance.com/api/v1/tts");
        Request httpRequest = new Request.Builder()
                .url(url)
                .addHeader("Authorization", "Bearer;" + token)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.toJson(body)))
                .build();
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(httpRequest).execute()) {
            if (response.body() == null) {
                callback.onError("error", "复刻异常:" + response.message(), "");
            } else {
                // Refusals carry HSFKBean JSON too (another code and a message), so the body goes on as it is.
                callback.onError("success", response.body().string(), "");
            }
        } catch (Exception e) {
            callback.onError("error", "复刻异常:" + e.getMessage(), "");
        }
    }
}
