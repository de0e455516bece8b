// Stand-in for FFmpegKit's session (com.arthenica.ffmpegkit.FFmpegSession): one run of a command,
// its state, return code and log lines.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpegSession {
    private static final AtomicLong IDS = new AtomicLong(3000);

    private final long sessionId = IDS.incrementAndGet();
    private final String command;
    private final String[] arguments;
    private final List<Log> logs = new ArrayList<>();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;

    FFmpegSession(String command, String[] arguments) {
        this.command = command;
        this.arguments = arguments;
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getCommand() {
        return command;
    }

    public String[] getArguments() {
        return arguments.clone();
    }

    public SessionState getState() {
        return state;
    }

    /** Null until the session has completed. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public List<Log> getAllLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    void addLog(Log log) {
        synchronized (logs) {
            logs.add(log);
        }
    }

    void started() {
        state = SessionState.RUNNING;
    }

    void completed(ReturnCode returnCode) {
        this.returnCode = returnCode;
        state = SessionState.COMPLETED;
    }
}
