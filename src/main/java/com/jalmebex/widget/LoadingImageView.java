/*
 * Plays a frame animation loaded from a drawable resource and runs it only while the view is
 * showing. The constructor sets the image and caches its AnimationDrawable, and
 * onVisibilityChanged starts or stops that cached drawable.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jalmebex.libcore.R;

public class LoadingImageView extends AppCompatImageView {

    public final String TAG = "LoadingImageView";
    public AnimationDrawable animationDrawable;

    public LoadingImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAnimation();
    }

    /**
     * 初始化动画资源
     */
    public final void initAnimation() {
        setImageResource(R.drawable.loading_drawable_anim);
        // The cast requires the resource to inflate to an AnimationDrawable; any other drawable
        // type throws ClassCastException here.
        animationDrawable = (AnimationDrawable) getDrawable();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // changedView may be an ancestor, so this view's own visibility is checked too: a visible
        // parent with this view GONE still stops the animation.
        final boolean canRunning = visibility == View.VISIBLE && getVisibility() == View.VISIBLE;

        if (canRunning) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();
        }

    }
}
