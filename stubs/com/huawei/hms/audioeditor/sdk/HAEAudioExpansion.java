// Stand-in for the Huawei audio editor SDK's audio processing entry (com.huawei.hms.audioeditor.sdk.HAEAudioExpansion).
// Only the cancel call is here; the voice change itself is HAEChangeVoiceStreamCommon (the voice engine,
// app.voice.changer.audio.VoiceRecorder, streams the PCM through it).
package com.huawei.hms.audioeditor.sdk;

public final class HAEAudioExpansion {
    private static final HAEAudioExpansion INSTANCE = new HAEAudioExpansion();
    /** Raised by cancelTransformAudio; a running transform stops when it sees it. */
    private volatile boolean cancelRequested;

    private HAEAudioExpansion() {
    }

    public static HAEAudioExpansion getInstance() {
        return INSTANCE;
    }

    public void cancelTransformAudio() {
        cancelRequested = true;
    }
}
