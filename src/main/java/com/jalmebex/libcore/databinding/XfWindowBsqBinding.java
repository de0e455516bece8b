/*
 * Holds the sixteen views of the voice-changer page as public final fields set once in the
 * constructor. A screen drives the list, the recording tip, the banner pager and its dots directly
 * through them.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Floating-window page of the voice changer (layout xf_window_bsq): title row, effect list,
 * recording tip, a two-page banner with its dots, and the bottom buttons.
 */
public abstract class XfWindowBsqBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivBsqBack;
    @NonNull
    public final ImageView ivBsqMore;
    @NonNull
    public final ImageView ivRecording;
    @NonNull
    public final LinearLayout llBsqStartTip;
    /**
     * pageBanner is a ViewPager, while point1 and point2 are separate ImageViews. This class holds
     * no listener, so keeping the dots in step with the current page is left to whoever owns the
     * pager.
     */
    @NonNull
    public final ViewPager pageBanner;
    @NonNull
    public final ImageView point1;
    @NonNull
    public final ImageView point2;
    @NonNull
    public final RecyclerView recyclerBsq;
    @NonNull
    public final TextView tvBsqCancel;
    @NonNull
    public final TextView tvBsqTime;
    @NonNull
    public final TextView tvBsqTitle;
    @NonNull
    public final TextView tvLeftBtn;
    @NonNull
    public final TextView tvRightBtn;
    @NonNull
    public final View viewBannerP;
    /**
     * Here xfcBanner is a ConstraintLayout Group, unlike the Banner of the same name in
     * XfWindowAllBinding. Setting its visibility applies to every view it references.
     */
    @NonNull
    public final Group xfcBanner;

    /**
     * rootLayout comes first and the rest follow in alphabetical order. Because same-typed
     * ImageViews and TextViews sit in runs, a misordered argument still compiles.
     */
    public XfWindowBsqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, ImageView ivBsqBack, ImageView ivBsqMore, ImageView ivRecording
        , LinearLayout llBsqStartTip, ViewPager pageBanner, ImageView point1, ImageView point2
        , RecyclerView recyclerBsq, TextView tvBsqCancel, TextView tvBsqTime, TextView tvBsqTitle
        , TextView tvLeftBtn, TextView tvRightBtn, View viewBannerP, Group xfcBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivBsqBack = ivBsqBack;
        this.ivBsqMore = ivBsqMore;
        this.ivRecording = ivRecording;
        this.llBsqStartTip = llBsqStartTip;
        this.pageBanner = pageBanner;
        this.point1 = point1;
        this.point2 = point2;
        this.recyclerBsq = recyclerBsq;
        this.tvBsqCancel = tvBsqCancel;
        this.tvBsqTime = tvBsqTime;
        this.tvBsqTitle = tvBsqTitle;
        this.tvLeftBtn = tvLeftBtn;
        this.tvRightBtn = tvRightBtn;
        this.viewBannerP = viewBannerP;
        this.xfcBanner = xfcBanner;
    }

}
