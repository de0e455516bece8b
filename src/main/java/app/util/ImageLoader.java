/*
 * Thin helpers over the app.image.ImageLoader request builder that load URLs into ImageViews with
 * fixed options: full disk caching, normal priority and no animation. GIF detection decides
 * whether loadImage and loadRoundedImage hand the URL to loadGif, which requests an animated
 * GifDrawable instead of a static image. The two methods that take a resource id differ only in
 * using it as the placeholder or as the error image.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageRequest;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.R;

import core.util.FileHelper;

public class ImageLoader {
    /**
     * Requires more than four characters and checks only that the last three are exactly "gif" or
     * "GIF". "a.gif" passes, while "a.Gif", "gif" and a URL with a query string after the
     * extension do not.
     */
    public static boolean isGifPath(String url) {
        if (AppUtils.isEmpty2(url)) return false;
        if (!AppUtils.isEmpty2(url) && url.length() > 4) {
            int length = url.length();
            String endstr = url.substring(length - 3, length);
            if (endstr.equals("gif") || endstr.equals("GIF")) return true;
        }
        return false;
    }

    /**
     * Tries FileHelper's extension parse first, then falls back to the same suffix test as
     * isGifPath, so a GIF recognised by either route returns true.
     */
    public static boolean isGifUrl(String url) {
        if (AppUtils.isEmpty2(url)) {
            return false;
        }
        String fileExt = FileHelper.getFileExtension(url);
        if (fileExt.contentEquals("gif")) return true;
        if (!AppUtils.isEmpty2(url) && url.length() > 4) {
            int length = url.length();
            String endstr = url.substring(length - 3, length);
            if (endstr.equals("gif") || endstr.equals("GIF")) return true;
        }
        return false;
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Nothing is loaded when url or view counts as empty for AppUtils.isEmpty2. GIF paths get
        // loadGif's outline drawable instead of the white circle placeholder used below.
        if (AppUtils.isEmpty2(url) || AppUtils.isEmpty2(imageView)) return;
        if (isGifPath(url)) {
            loadGif(context, imageView, url);
        } else {
            app.image.ImageLoader.with(context)
                    .load(url)
                    .placeholder(R.drawable.button_white_circle_solid_selector_5)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .into(imageView);
        }
    }

    public static void loadImageWithPlaceholder(Context context, String url, ImageView imageView, int source) {
        // Only the url is checked here; unlike loadImage, there is no GIF routing, so a GIF URL
        // loads as a static image.
        if (AppUtils.isEmpty2(url)) return;
        app.image.ImageLoader.with(context)
                .load(url)
                .placeholder(source)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .priority(Priority.NORMAL).
                into(imageView);
    }

    public static void loadImageWithError(Context context, String url, ImageView imageView, int source) {
        if (AppUtils.isEmpty2(url) || AppUtils.isEmpty2(imageView)) return;
        app.image.ImageLoader.with(context)
                .load(url)
                .error(source)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .centerCrop()
                .priority(Priority.NORMAL).
                into(imageView);
    }

    /**
     * Uses the profile head image as both the placeholder and the error image. Unlike loadImage,
     * it applies no centerCrop, leaving scaling to the view.
     */
    public static void loadRoundedImage(Context context, String url, RoundedImageView imageView) {
        if (AppUtils.isEmpty2(url)) return;
        if (isGifPath(url)) {
            loadGif(context, imageView, url);
        } else {
            app.image.ImageLoader.with(context).load(url).placeholder(R.mipmap.img_mine_head).error(R.mipmap.img_mine_head).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    dontAnimate().priority(Priority.NORMAL).
                    into(imageView);
        }
    }

    /**
     * Uses the same outline drawable for placeholder and error, and adds a 0.5 thumbnail request
     * that can show while the full GIF loads.
     */
    public static void loadGif(Context context, ImageView imageView, String uri) {
        if (AppUtils.isEmpty2(uri)) return;
        ImageRequest<GifDrawable> builder = app.image.ImageLoader.with(context).asGif().load(uri);
        builder.priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.button_line_circle_solid_selector_5).error(R.drawable.button_line_circle_solid_selector_5)
                .thumbnail(0.5f).into(imageView);
    }
}
