/*
 * Pulls encoded media out of a JSON string and writes it to a file. For each JSONPath, it takes
 * the node there as a JSON object and skips it if it is missing or has no "encoding". It then
 * reads the string under the first key named audio, video, text or image, decodes it with
 * FileUtil.decodeBytes and passes the bytes to FileUtil2.writeBytesToFile. Empty or missing input
 * returns without writing.
 */
package app.media.split;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import app.util.FileUtil;
import app.util.FileUtil2;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class MediaDecoder {

    public static final List<String> MEDIA_TYPES = Arrays.asList("audio", "video", "text", "image");

    /**
     * 寻找媒体流value
     *
     * @param obj json对象
     * @return 媒体流value
     */
    public static String findMediaValue(JSONObject obj) {
        // The first key found in the key set's iteration order that names a media type wins; no
        // such key gives null.
        Set<String> keys = obj.keySet();
        if (keys.isEmpty()) {
            return null;
        }
        for (String key : keys) {
            if (MEDIA_TYPES.contains(key)) {
                return obj.getString(key);
            }
        }
        return null;
    }

    /**
     * 解析json，将里面带有音频的字段解析为二进制，并保存到本地文件
     *
     * @param json     json字符串。其中可能包含多个媒体字段，以json的形式存在
     * @param paths    json路径可能有多个，一个媒体字段对应一个路径
     * @param fileName 文件名
     * @throws IOException IOException
     */
    public void decodeMediaToFile(String json, List<String> paths, String fileName) throws IOException {
        if (json == null || json.isEmpty()) {
            return;
        }
        if (paths == null || paths.size() == 0) {
            return;
        }
        JSONObject root = JSON.parseObject(json);
        for (String path : paths) {
            Object rootWithNode = JSONPath.eval(root, path);
            if (rootWithNode == null) {
                continue;
            }
            // A node that is not a JSON object makes this cast throw ClassCastException.
            JSONObject mediaObj = (JSONObject) rootWithNode;
            String encoding = mediaObj.getString("encoding");
            if (encoding == null || encoding.isEmpty()) {
                continue;
            }
            String inMediaText = findMediaValue(mediaObj);
            if (inMediaText == null || inMediaText.isEmpty()) {
                continue;
            }
            byte[] bytes = FileUtil.decodeBytes(inMediaText);
            // Every path writes to the same fileName; whether a later write appends or replaces is
            // up to writeBytesToFile.
            FileUtil2.writeBytesToFile(bytes, fileName, bytes.length);
        }
    }

}
