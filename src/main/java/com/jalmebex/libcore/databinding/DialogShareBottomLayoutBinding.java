/*
 * Holds the four share options and the surrounding area as final view fields. The subclass finds
 * each view and passes it to the constructor, which stores it once, so callers work with these
 * fields once construction is done.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Full-window share sheet: WeChat, Moments, other apps and copy link (layout
 * dialog_share_bottom_layout). The root is the dimmed area around the sheet.
 */
public abstract class DialogShareBottomLayoutBinding extends ViewDataBinding {
    /**
     * Slot 0 of the mapped array, which is the root view itself.
     */
    @NonNull
    public final RelativeLayout backgroundArea;
    @NonNull
    public final LinearLayout copyLinkLayout;
    @NonNull
    public final LinearLayout momentsLayout;
    @NonNull
    public final LinearLayout otherLayout;
    @NonNull
    public final LinearLayout wechatLayout;

    public DialogShareBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout backgroundArea, LinearLayout copyLinkLayout, LinearLayout momentsLayout, LinearLayout otherLayout, LinearLayout wechatLayout
    ) {
        // The subclass passes 0 for _localFieldCount, so no observable fields are watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundArea = backgroundArea;
        this.copyLinkLayout = copyLinkLayout;
        this.momentsLayout = momentsLayout;
        this.otherLayout = otherLayout;
        this.wechatLayout = wechatLayout;
    }

}
