/*
 * as(Class) is where every builder this manager hands out gets made, so the typed entry points
 * only need to narrow their return type. setRequestOptions makes sure the stored default options
 * are always an AppRequestOptions instance, whatever type of options the caller passes in.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

// RequestManager whose requests are ImageRequests and whose default options are AppRequestOptions;
// Glide hands it out through com.bumptech.glide.GeneratedAppGlideModuleImpl
public class AppRequestManager extends RequestManager {
    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public <ResourceType> ImageRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // glide and context are the protected fields that the RequestManager constructor sets from
        // the arguments given above.
        return new ImageRequest<>(glide, this, resourceClass, context);
    }

    /**
     * The base builds through as(Class), so these casts hold.
     */
    @Override
    @CheckResult
    @NonNull
    public ImageRequest<Bitmap> asBitmap() {
        return (ImageRequest<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<GifDrawable> asGif() {
        return (ImageRequest<GifDrawable>) super.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public ImageRequest<Drawable> load(@Nullable String string) {
        return (ImageRequest<Drawable>) super.load(string);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options already of the app type are kept as they are; any other options are applied onto
        // a fresh AppRequestOptions, so their settings carry over into the subclass.
        super.setRequestOptions(toSet instanceof AppRequestOptions ? toSet : new AppRequestOptions().apply(toSet));
    }
}
