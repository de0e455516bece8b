/*
 * Gets Glide's request manager for a FragmentActivity, Context or Activity and casts it to
 * AppRequestManager.
 */
package app.image;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    public static @NonNull AppRequestManager with(@NonNull FragmentActivity activity) {
        // The cast throws ClassCastException unless Glide is set up to create AppRequestManager
        // instances.
        return (AppRequestManager) Glide.with(activity);
    }


    public static @NonNull AppRequestManager with(@NonNull Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static @NonNull AppRequestManager with(@NonNull Activity activity) {
        return (AppRequestManager) Glide.with(activity);
    }

}
