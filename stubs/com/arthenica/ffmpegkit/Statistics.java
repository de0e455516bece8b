// Stand-in for FFmpegKit's progress report (com.arthenica.ffmpegkit.Statistics): how much output
// has been written so far.
package com.arthenica.ffmpegkit;

public class Statistics {
    private final long sessionId;
    private final double time;
    private final long size;
    private final double bitrate;

    public Statistics(long sessionId, double time, long size, double bitrate) {
        this.sessionId = sessionId;
        this.time = time;
        this.size = size;
        this.bitrate = bitrate;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Audio written so far, in ms. */
    public double getTime() {
        return time;
    }

    /** Bytes written so far. */
    public long getSize() {
        return size;
    }

    /** kbit/s of what has been written. */
    public double getBitrate() {
        return bitrate;
    }

    @Override
    public String toString() {
        return "Statistics{sessionId=" + sessionId + ", time=" + time + ", size=" + size + ", bitrate=" + bitrate + "}";
    }
}
