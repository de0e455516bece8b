package app.config;

import android.Manifest;

/**
 * 权限组
 */
public class PermissionConstants {
    /**
     * 麦克风及文件读写（录音、变声）
     */
    public static final String[] RECORD_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 相机及文件读写（拍照、选图）
     */
    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 文件读写
     */
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * 手机状态（设备标识、oaid）
     */
    public static final String[] PHONE = {Manifest.permission.READ_PHONE_STATE};
}
