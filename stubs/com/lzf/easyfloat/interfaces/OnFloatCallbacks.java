// Stand-in for EasyFloat's float events (com.lzf.easyfloat.interfaces.OnFloatCallbacks).
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {

    /** After show: whether the float was added; msg says why not; view is the inflated layout. */
    void createdResult(boolean isCreated, String msg, View view);

    /** When a hidden float is shown again (the stand-in never hides one). */
    void show(View view);

    /** When a float is hidden (the stand-in never hides one). */
    void hide(View view);

    /** After the float has been taken off the window. */
    void dismiss();

    /** Every touch event that reaches the float. */
    void touchEvent(View view, MotionEvent event);

    /** Each move while the float is dragged. */
    void drag(View view, MotionEvent event);

    /** When a drag ends, after the side pattern has placed the float. */
    void dragEnd(View view);
}
