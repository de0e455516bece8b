package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Full-window share card for a task: WeChat, other apps and copy link, with a close button
 * (layout dialog_share_tesk_layout). The root is the dimmed area around the card.
 */
public abstract class DialogShareTeskLayoutBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout backgroundArea;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final LinearLayout copyLinkLayout;
    @NonNull
    public final LinearLayout otherChannelLayout;
    @NonNull
    public final LinearLayout wechatLayout;

    public DialogShareTeskLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout backgroundArea, ImageView closeImage, LinearLayout copyLinkLayout, LinearLayout otherChannelLayout, LinearLayout wechatLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundArea = backgroundArea;
        this.closeImage = closeImage;
        this.copyLinkLayout = copyLinkLayout;
        this.otherChannelLayout = otherChannelLayout;
        this.wechatLayout = wechatLayout;
    }

}
