package app.image;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide's request managers for a context, activity or fragment activity.
 */
public final class ImageLoader {

    public static @NonNull RequestManager with(@NonNull FragmentActivity activity) {
        return Glide.with(activity);
    }


    public static @NonNull RequestManager with(@NonNull Context context) {
        return Glide.with(context);
    }

    public static @NonNull RequestManager with(@NonNull Activity activity) {
        return Glide.with(activity);
    }

}
