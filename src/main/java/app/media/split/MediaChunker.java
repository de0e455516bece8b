/*
 * Turns media input into an ordered list of MediaChunk pieces. Each piece is flagged 0 if first, 1
 * if in the middle and 2 if last, so a lone piece gets 2. splitByMediaType picks the splitter from
 * the text after the last dot of the content type. Audio is cut into 122-byte pieces through
 * splitFile, text gives one piece per line, an image directory gives one piece per file, and video
 * throws. Empty input yields a single empty piece flagged 2. The class keeps no state, so the
 * shared INSTANCE can be reused.
 */
package app.media.split;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.blankj.utilcode.util.FileIOUtils;
import app.util.FileUtil2;
import app.media.chunk.MediaChunk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 将媒体文件拆分为多个分片
 */
public class MediaChunker {

    public static final MediaChunker INSTANCE = new MediaChunker();

    /**
     * 空分片
     *
     * @return 空分片
     */
    public static List<MediaChunk> emptyChunks() {
        // Builds a new list holding one chunk with no bytes, size 0 and flag 2, so callers still
        // receive an end marker when there is nothing to send.
        List<MediaChunk> chunks = new ArrayList<>();
        MediaChunk chunk = new MediaChunk();
        chunks.add(chunk);
        chunk.setData(new byte[0]);
        chunk.setFlag(2);
        chunk.setSize(0);
        return chunks;
    }

    public static MediaChunker getInstance() {
        return INSTANCE;
    }

    /**
     * 拆分分片
     *
     * @param file    文件
     * @param chunk   每个分片包含的字节
     * @param isTotal 是否分片
     * @return 分片
     */
    public List<MediaChunk> splitFile(File file, Integer chunk, boolean isTotal) throws IOException {
        // A null or zero-length read returns the single empty end chunk rather than an empty list.
        byte[] bytes = FileUtil2.readFileBytes(file.getAbsolutePath());
        if (bytes == null || bytes.length == 0) {
            return emptyChunks();
        }
        List<MediaChunk> chunks = new ArrayList<>();
        // Without splitting, the whole file is one chunk; createChunk(bytes, 0, 1) flags it 2
        // because index 0 is also the last index.
        if (!isTotal) {
            chunks.add(createChunk(bytes, 0, 1));
        } else {
            int count = bytes.length;
            // Clamping makes a chunk size larger than the file produce one full-length piece; for
            // example, a 500-byte file with chunk 1000 gives one 500-byte piece flagged 2.
            if (chunk > count) {
                chunk = count;
            }

            int count1 = 0;
            int idx = 1;
            // Full pieces are cut while another whole chunk fits. For example, 300 bytes with
            // chunk 122 gives [0,122) flagged 0 and [122,244) flagged 1; the loop stops because
            // 366 > 300, and the remainder block adds the last 56 bytes.
            while (count1 + chunk <= count) {
                MediaChunk pck = new MediaChunk();
                chunks.add(pck);
                if (idx == 1) {
                    pck.setFlag(0);
                } else {
                    pck.setFlag(1);
                }
                // This overrides 0 or 1 when the piece ends exactly at the file end, so a file
                // whose length is a multiple of chunk gets its last flag here and no remainder
                // piece follows.
                if ((count1 + chunk) == count) {
                    pck.setFlag(2);
                }
                pck.setData(Arrays.copyOfRange(bytes, count1, count1 + chunk));
                pck.setSize(chunk);
                count1 += chunk;
                idx++;
            }

            // 有剩余的字节数
            if (count > count1) {
                // The leftover bytes, fewer than chunk, form the final piece flagged 2.
                MediaChunk pck = new MediaChunk();
                pck.setData(Arrays.copyOfRange(bytes, count1, count));
                pck.setFlag(2);
                pck.setSize(count - count1);
                chunks.add(pck);
            }


        }

        return chunks;
    }


    /**
     * 从字节数组创建chunk
     *
     * @param bytes 字节
     * @param idx   索引
     * @param count 数量
     * @return 媒体流分片
     */
    public final MediaChunk createChunk(byte[] bytes, int idx, int count) {
        // The caller's array is stored as is, not copied. The last-index check runs first, so with
        // count 1 the only chunk is flagged 2; with count 3 the flags are 0, 1, 2.
        MediaChunk pck = new MediaChunk();
        pck.setData(bytes);
        pck.setSize(bytes.length);
        if (idx == count - 1) {
            pck.setFlag(2);
        } else if (idx == 0) {
            pck.setFlag(0);
        } else {
            pck.setFlag(1);
        }
        return pck;
    }

    /**
     * 分割媒体类型
     *
     * @param in          输入文件
     * @param req         请求json对象
     * @param contentType 上传文件类型
     * @return 分片集合
     * @throws IOException IOException
     */
    public List<MediaChunk> splitByMediaType(File in, JSONObject req, String contentType) throws IOException {
        // 取出最后一个.的文本内容，也就是audio,video,text,image这四种的其中之一
        int lastIdx = contentType.lastIndexOf(".");
        // For a type like "x.y.audio" this yields "audio"; with no dot, lastIdx is -1 and the
        // whole string is matched.
        String outMediaType = contentType.substring(lastIdx + 1);
        return switch (outMediaType) {
            case "audio" -> splitAudio(in, req, contentType);
            case "video" -> splitVideo();
            case "text" -> splitText(in);
            case "image" -> splitImages(in);
            default -> throw new UnsupportedOperationException("不支持的媒体类型");
        };
    }

    /**
     * 拆分音频
     *
     * @param in          输入文件
     * @param req         请求参数
     * @param contentType contentType
     * @return 分割后的文件
     * @throws IOException IOException
     */
    public final List<MediaChunk> splitAudio(File in, JSONObject req, String contentType) throws IOException {

        // Dropping the last segment gives the JSONPath into req, for example "x.y.audio" evaluates
        // "x.y".
        String inTypeWithoutCategory = contentType.substring(0, contentType.lastIndexOf("."));
        Object audioRawObject = JSONPath.eval(req, inTypeWithoutCategory);
        if (audioRawObject == null) {
            throw new RuntimeException("未获取到请求数据对象");
        }
        // The node at that path must be a JSONObject, or the cast throws ClassCastException.
        JSONObject audioRaw = (JSONObject) audioRawObject;
        String encoding = audioRaw.getString("encoding");
        // 帧大小
        audioRaw.getInteger("frame_size");

        // spx格式专门兼容
        if (encoding != null && encoding.startsWith("speex")) {
            return splitFile(in, 122, true);
        }

        // Audio is cut into fixed 122-byte pieces, and the final shorter remainder is flagged 2.
        return splitFile(in, 122, true);

    }


    /**
     * 拆分图片
     *
     * @param in 输入文件
     * @return 分片集合
     * @throws IOException IOException
     */
    public final List<MediaChunk> splitImages(File in) throws IOException {
        // The input must be a directory; each file in it becomes one chunk holding that file's
        // whole bytes.
        if (!in.isDirectory()) {
            throw new RuntimeException("流式能力需要传递一个图片集目录");
        }
        // listFiles gives null on an I/O error, and null or no entries gives the empty end chunk;
        // chunk order follows listFiles, which does not promise sorted names.
        File[] files = in.listFiles();
        if (files == null || files.length == 0) {
            return emptyChunks();
        }
        List<MediaChunk> chunks = new ArrayList<>();

        int count = files.length;

        for (int i = 0; i < count; i++) {
            chunks.add(createChunk(FileUtil2.readFileBytes(files[i].getAbsolutePath()), i, count));
        }
        return chunks;

    }

    /**
     * 拆分视频
     *
     * @return 分片集合
     */
    public final List<MediaChunk> splitVideo() {
        throw new UnsupportedOperationException("暂不支持视频流式拆帧");
    }

    /**
     * 拆分文本
     *
     * @param in 输入文件
     * @return 分片集合
     * @throws IOException IOException
     */
    public final List<MediaChunk> splitText(File in) throws IOException {
        // Each line read becomes one chunk of its UTF-8 bytes, flagged by its position among all
        // lines.
        List<String> lines = FileIOUtils.readFile2List(in);
        if (lines.isEmpty()) {
            return emptyChunks();
        }
        List<MediaChunk> chunks = new ArrayList<>();
        int len = lines.size();
        for (int i = 0; i < len; i++) {
            chunks.add(createChunk(lines.get(i).getBytes(StandardCharsets.UTF_8), i, len));
        }
        return chunks;
    }

}
