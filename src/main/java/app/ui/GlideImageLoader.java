/*
 * Implements the picture selector's ImageEngine on top of Glide and offers it as a lazily created
 * shared instance. Every load method hands the URL or path to Glide. Only grid images are resized,
 * cropped and given a placeholder, and the pause and resume hooks do nothing.
 */
package app.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmebex.libcore.R;

import com.luck.picture.lib.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    public static GlideImageLoader instance;

    /**
     * Checks again inside the class lock so that concurrent first calls create only one instance.
     */
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }

    @Override
    public void pauseRequests(Context context) {

    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);

    }

    @Override
    public void resumeRequests(Context context) {

    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Loads at 200 by 200 pixels, center-cropped, with picture_icon_placeholder shown until
        // the image is ready.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.picture_icon_placeholder))
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are not used; this loads exactly like the three-argument
        // loadImage.
        Glide.with(context)
                .load(url)
                .into(imageView);

    }
}
