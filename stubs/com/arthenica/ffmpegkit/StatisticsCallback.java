// Stand-in for FFmpegKit's progress callback (com.arthenica.ffmpegkit.StatisticsCallback).
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
