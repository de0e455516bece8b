/*
 * Takes a touch gesture away from its children once the finger moves beyond the system touch slop
 * from where it went down, so plain taps stay with the children. On release it calls performClick
 * before the default RecyclerView handling.
 */
package com.jalmebex.widget;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {

    public float downX;
    public float downY;
    public int touchSlop;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                // Read again on each down; the value is already scaled to the screen density.
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_MOVE:
                float currentX = e.getX();
                float currentY = e.getY();
                float deltaX = currentX - downX;
                float deltaY = currentY - downY;
                // Either axis alone is enough, e.g. slop 24 with dx 10 and dy 30 intercepts.
                return Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop;
            case MotionEvent.ACTION_UP:
        }
        // Down, up and any unmatched action, such as a pointer action, leave the event with the
        // children.
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }
        return super.onTouchEvent(event);
    }
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected MyRecyclerView() {
        super(null);
    }
}
