// Stand-in for FFmpegKit's session state (com.arthenica.ffmpegkit.SessionState).
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    COMPLETED
}
