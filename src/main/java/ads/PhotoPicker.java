package ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.callback.ErrorCallback;
import app.ui.GlideImageLoader;
import app.util.FileUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Picks one photo from the gallery (PictureSelector) and makes a small JPEG copy of a photo.
 * Results come as ErrorCallback(code, path, file name) on the main thread.
 */
public class PhotoPicker {
    private static final int MAX_EDGE = 1280;

    /**
     * Opens the gallery for one picture (callers ask for the storage/camera permission first).
     * A pick reports ("success", path, name); cancelling reports nothing.
     */
    public static void selectWithPermission(String type, Activity activity, ErrorCallback callback) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        LocalMedia media = result.get(0);
                        String path = media.getRealPath() != null ? media.getRealPath() : media.getAvailablePath();
                        callback.onError(type, path, media.getFileName());
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Writes a JPEG of the photo at path, at most 1280 px on its longer edge and at most maxKb
     * kilobytes where the quality allows, into the app's compress folder. Reports ("success",
     * new path, name); when the photo cannot be read, ("error", path, message) with the original
     * path.
     */
    public static void compressImage(Context context, String path, int maxKb, ErrorCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                File out = compress(path, maxKb);
                main.post(() -> callback.onError("success", out.getPath(), out.getName()));
            } catch (IOException e) {
                main.post(() -> callback.onError("error", path, "" + e.getMessage()));
            }
        }).start();
    }

    private static File compress(String path, int maxKb) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a picture: " + path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + path);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        do {
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            quality -= 10;
        } while (jpeg.size() > maxKb * 1024L && quality >= 30);
        bitmap.recycle();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(FileUtil2.getCompressDirPath(), (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            jpeg.writeTo(fos);
        }
        return out;
    }
}
