// Stand-in for the Huawei audio editor SDK's result codes (com.huawei.hms.audioeditor.sdk.HAEErrorCode):
// the codes HAEChangeVoiceStreamCommon.setAudioFormat returns.
package com.huawei.hms.audioeditor.sdk;

public final class HAEErrorCode {
    public static final int SUCCESS = 0;
    public static final int FAIL_UNSUPPORTED_FORMAT = 1003;

    private HAEErrorCode() {
    }
}
