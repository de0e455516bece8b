/*
 * Holds every view of the combined floating window in one object, so a single inflation gives
 * access to the round buttons, both list pages and the bottom controls. Each field is public and
 * final and is set once in the constructor. The class keeps no other state.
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

import com.youth.banner.Banner;

/**
 * The whole floating window (layout xf_window_all): the three round buttons, the favourites page,
 * the voice-changer page with its recording tip and banner, and the bottom buttons.
 */
public abstract class XfWindowAllBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clBsq;
    @NonNull
    public final ConstraintLayout clMineSc;
    @NonNull
    public final ImageView ivBsqBack;
    @NonNull
    public final ImageView ivBsqMore;
    @NonNull
    public final ImageView ivMineBack;
    @NonNull
    public final ImageView ivMineMore;
    @NonNull
    public final ImageView ivXfcBs;
    @NonNull
    public final ImageView ivXfcSc;
    @NonNull
    public final ImageView ivXfcWindow;
    @NonNull
    public final LinearLayout llBsqStartTip;
    /**
     * recyclerBsq and recyclerScj are both RecyclerViews, so mixing them up is not caught by the
     * types.
     */
    @NonNull
    public final RecyclerView recyclerBsq;
    @NonNull
    public final RecyclerView recyclerScj;
    @NonNull
    public final TextView tvBsqCancel;
    @NonNull
    public final TextView tvBsqTime;
    @NonNull
    public final TextView tvBsqTitle;
    @NonNull
    public final TextView tvLeftBtn;
    @NonNull
    public final TextView tvMineTitle;
    @NonNull
    public final TextView tvRightBtn;
    /**
     * Here xfcBanner is a Banner widget, while the field of the same name in XfWindowBsqBinding is
     * a ConstraintLayout Group. Code shared between the two bindings cannot treat the name alike.
     */
    @NonNull
    public final Banner xfcBanner;
    /**
     * xfcGroup1 and xfcRoot are ConstraintLayout Groups. Setting a Group's visibility applies it
     * to every view the Group references.
     */
    @NonNull
    public final Group xfcGroup1;
    @NonNull
    public final Group xfcRoot;

    /**
     * The 21 views arrive in alphabetical field order. Seven ImageViews and six TextViews run in
     * rows, so a shifted argument compiles and silently wires the wrong view.
     */
    public XfWindowAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clBsq, ConstraintLayout clMineSc, ImageView ivBsqBack, ImageView ivBsqMore
        , ImageView ivMineBack, ImageView ivMineMore, ImageView ivXfcBs, ImageView ivXfcSc
        , ImageView ivXfcWindow, LinearLayout llBsqStartTip, RecyclerView recyclerBsq
        , RecyclerView recyclerScj, TextView tvBsqCancel, TextView tvBsqTime, TextView tvBsqTitle
        , TextView tvLeftBtn, TextView tvMineTitle, TextView tvRightBtn, Banner xfcBanner
        , Group xfcGroup1, Group xfcRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clBsq = clBsq;
        this.clMineSc = clMineSc;
        this.ivBsqBack = ivBsqBack;
        this.ivBsqMore = ivBsqMore;
        this.ivMineBack = ivMineBack;
        this.ivMineMore = ivMineMore;
        this.ivXfcBs = ivXfcBs;
        this.ivXfcSc = ivXfcSc;
        this.ivXfcWindow = ivXfcWindow;
        this.llBsqStartTip = llBsqStartTip;
        this.recyclerBsq = recyclerBsq;
        this.recyclerScj = recyclerScj;
        this.tvBsqCancel = tvBsqCancel;
        this.tvBsqTime = tvBsqTime;
        this.tvBsqTitle = tvBsqTitle;
        this.tvLeftBtn = tvLeftBtn;
        this.tvMineTitle = tvMineTitle;
        this.tvRightBtn = tvRightBtn;
        this.xfcBanner = xfcBanner;
        this.xfcGroup1 = xfcGroup1;
        this.xfcRoot = xfcRoot;
    }

}
