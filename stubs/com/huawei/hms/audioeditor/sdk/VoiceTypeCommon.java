// Stand-in for the Huawei audio editor SDK's voice-change types (com.huawei.hms.audioeditor.sdk.VoiceTypeCommon),
// used with HAEChangeVoiceStreamCommon.changeVoiceType.
package com.huawei.hms.audioeditor.sdk;

public enum VoiceTypeCommon {
    NORMAL,
    SEASONED,
    CUTE,
    FEMALE,
    MALE,
    MONSTER,
    ROBOTS,
    CARTOON,
    TRILL,
    MIX,
    WAR,
    CYBERPUNK,
    SYNTH
}
