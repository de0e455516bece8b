/*
 * Shakes a view side to side once, skipping null views and printing any exception raised while
 * starting the animation.
 */
package app.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {
    /**
     * 抖动方法。
     *
     * @param view 需要抖动的控件。
     */
    public static void shake(View view) {
        if (view == null) {
            return;
        }
        try {
//是一个向左右震动的动画
            TranslateAnimation translateAnimation = new TranslateAnimation(5, -5, 0, 0);
            translateAnimation.setInterpolator(new OvershootInterpolator());
            // The view moves between 5 px right and 5 px left at 40 ms per pass; a repeat count of
            // 5 in reverse mode gives six passes, about 240 ms in total.
            translateAnimation.setDuration(40);
            translateAnimation.setRepeatCount(5);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            view.startAnimation(translateAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
