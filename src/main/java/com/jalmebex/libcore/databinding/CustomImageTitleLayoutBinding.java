/*
 * Holds the public ImageView and TextView handles for the image-over-title layout; the Impl
 * subclass finds the views and passes them in, and this class only stores them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * An image above a title (layout custom_image_title_layout).
 */
public abstract class CustomImageTitleLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView titleText;

    /**
     * The views come in alphabetical order of the field names, and the Impl must cast and pass
     * them in that order.
     */
    public CustomImageTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.titleText = titleText;
    }

}
