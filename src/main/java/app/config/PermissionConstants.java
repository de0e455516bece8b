package app.config;

import android.Manifest;

/**
 * 权限组
 */
public class PermissionConstants {
    /**
     * 麦克风及文件读写
     */
    public static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 手机状态（oaid）
     */
    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
}
