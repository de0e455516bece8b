/*
 * Holds one piece of a split media stream: its bytes, their length, and a flag that MediaChunker
 * sets to 0 for the first piece, 1 for middle pieces and 2 for the last.
 */
package app.media.chunk;

/**
 * 媒体流分片
 */
public class MediaChunk {

    public byte[] data;

    public Integer size;

    public Integer flag;

    public byte[] getData() {
        return data;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
