/*
 * Holds typed references to the three icon ImageViews and the constraint Group of the XfWindowMenu
 * layout, each set once by the constructor.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class XfWindowMenuBinding extends ViewDataBinding {
    @NonNull
    public final Group iconGroup;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView firstIcon;

    /**
     * The icons arrive first to third and the Group last, whatever order the fields are declared
     * in.
     */
    public XfWindowMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon
        , Group iconGroup
    ) {
        // The count passed here sets how many observables the base class tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconGroup = iconGroup;
        this.thirdIcon = thirdIcon;
        this.secondIcon = secondIcon;
        this.firstIcon = firstIcon;
    }

}
