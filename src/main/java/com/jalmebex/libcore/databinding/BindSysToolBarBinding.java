package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Title bar in the app colour (layout bind_sys_tool_bar): back arrow, title and a right-hand icon,
 * hidden until a screen sets it.
 */
public abstract class BindSysToolBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout titleBarLayout;
    @NonNull
    public final TextView tvTitle;

    public BindSysToolBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, ImageView ivRight, RelativeLayout titleBarLayout, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.ivRight = ivRight;
        this.titleBarLayout = titleBarLayout;
        this.tvTitle = tvTitle;
    }

}
