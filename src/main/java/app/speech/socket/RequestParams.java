/*
 * Supplies the request template and JSON paths for one voice-conversion session.
 * buildRequestParams builds the message skeleton, putAudio records where the audio goes in it, and
 * getResultPaths tells the decoder where the returned audio sits. The producer copies the template
 * for each frame and fills the audio, status and seq fields at these paths.
 */
package app.speech.socket;

import com.alibaba.fastjson.JSONObject;

import app.base.AppManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {
    /**
     * This is one shared static map. putAudio overwrites its single key, so every caller holds the
     * same instance, holding the most recent source.
     */
    public static final Map<String, String> audioParams = new HashMap<>();
    public static final List<String> resultPaths = new ArrayList<>();
    static {
        resultPaths.add("$.payload.result");
    }
    public static String getWsUrl() {
        // The service address is a setting; without it the public iFlytek endpoint is used.
        return AppManager.getInstance().getPrefs().getString("APP_SPEECH_WS_URL", "wss://cn-huadong-1.xf-yun.com/v1/private/s5e668773");
    }

    /**
     * Adding "" turns a null name into the text "null", which, like any label not matched, falls
     * through to the default "nannan".
     */
    public static String mapVoiceName(String voiceName) {
        voiceName = "" + voiceName;
        switch (voiceName) {
            case "成熟男性":
                voiceName = "qige";
                break;
            case "成熟女性":
                voiceName = "yifei";
                break;
            case "小孩童":
            default:
                voiceName = "nannan";
        }
        return voiceName;
    }
    
    /**
     * The zero status, zero seq and empty audio are placeholders that DataProducer overwrites for
     * each frame. Both input_audio and parameter.xvc.result describe 16 kHz, mono, 16-bit audio in
     * the same encoding.
     */
    public static JSONObject buildRequestParams(String voiceName) {
        JSONObject requestParams = new JSONObject();
        
        // header
        JSONObject header = new JSONObject();
        requestParams.put("header", header);
        header.put("app_id", "YOUR_APP_ID");
        header.put("status", 0);

        // payload
        JSONObject payload = new JSONObject();
        requestParams.put("payload", payload);
        // input_audio
        JSONObject inputAudio = new JSONObject();
        payload.put("input_audio", inputAudio);
        inputAudio.put("sample_rate", 16000);
        inputAudio.put("channels", 1);
        inputAudio.put("audio", "");
        inputAudio.put("encoding", "lame");
        inputAudio.put("bit_depth", 16);
        inputAudio.put("frame_size", 0);
        inputAudio.put("seq", 0);
        inputAudio.put("status", 0);

        // parameter
        JSONObject parameter = new JSONObject();
        requestParams.put("parameter", parameter);
        // xvc
        JSONObject xvc = new JSONObject();
        parameter.put("xvc", xvc);
        xvc.put("volume", 0);
        // result
        JSONObject result = new JSONObject();
        xvc.put("result", result);
        result.put("sample_rate", 16000);
        result.put("channels", 1);
        result.put("encoding", "lame");
        result.put("bit_depth", 16);
        result.put("frame_size", 0);
        xvc.put("voiceName", mapVoiceName(voiceName));
        xvc.put("vocoder_mode", 0);
        xvc.put("pitch", 0);
        xvc.put("speed", 0);
        return requestParams;
    }

    public static Map<String, String> putAudio(String voiceSrc) {
        audioParams.put("$.payload.input_audio.audio", voiceSrc);
        return audioParams;

    }

    public static List<String> getResultPaths() {
        return resultPaths;
    }
}
