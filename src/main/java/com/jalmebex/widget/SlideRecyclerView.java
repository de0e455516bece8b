/*
 * RecyclerView whose rows can be dragged sideways to reveal a menu: a row that is a view group
 * with exactly two children scrolls horizontally by up to the width of its second child.
 * onInterceptTouchEvent records the down point, puts the touched row in currentGroup, shuts a
 * previously opened row, and claims the gesture once it turns horizontal. onTouchEvent then
 * scrolls that row and, on release, lets the Scroller settle it fully open or closed, with
 * computeScroll applying each frame. The layout manager must be a LinearLayoutManager.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlideRecyclerView extends RecyclerView {
    public Rect rect;
    public Scroller scroller;
    public int touchSlop;
    public float downX;
    public float downY;
    public float lastX;
    public boolean dragging;
    public int touchedPosition;
    public VelocityTracker velocityTracker;
    public ViewGroup currentGroup;
    public int menuWidth;

    protected SlideRecyclerView() {
        super(null);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public final void addVelocityEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public int findPositionAt(int pointX, int pointY) {
        int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        Rect rect = this.rect;
        if (rect == null) {
            rect = new Rect();
            this.rect = rect;
        }
        // Children are checked last to first, so where rows overlap, the one drawn on top wins.
        // The hit child's index plus the first visible position gives the adapter position, and
        // NO_POSITION means no visible row was hit.
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.VISIBLE) {
                continue;
            }
            child.getHitRect(rect);
            if (rect.contains(pointX, pointY)) {
                return i + startPosition;
            }
        }
        return NO_POSITION;
    }

    public void closeCurrent() {
        if (currentGroup != null && currentGroup.getScrollX() != 0) {
            currentGroup.scrollTo(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        ViewGroup group;
        addVelocityEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any settle animation so the row stays where the finger catches
                // it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                int currentPos = findPositionAt(x, y);
                touchedPosition = currentPos;
                if (currentPos != NO_POSITION) {
                    group = currentGroup;
                    View child = getChildAt(currentPos - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    currentGroup = child instanceof ViewGroup ? (ViewGroup) child : null;
                    // Only a different row that is still open is snapped shut; touching the open
                    // row again leaves it open for dragging.
                    if (group != null && currentGroup != group && group.getScrollX() != 0) {
                        group.scrollTo(0, 0);
                    }
                    // A row not laid out as content plus menu gets -1, which onTouchEvent treats
                    // as nothing to slide.
                    if (currentGroup != null && currentGroup.getChildCount() == 2) {
                        menuWidth = currentGroup.getChildAt(1).getWidth();
                    } else {
                        menuWidth = -1;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Velocity is in pixels per second; a horizontal speed over 600 that exceeds the
                // vertical speed claims the gesture even before the finger passes the touch slop.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    dragging = true;
                    return true;
                } else if (Math.abs(x - downX) >= touchSlop
                        && Math.abs(x - downX) > Math.abs(y - downY)) {
                    dragging = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                recycleVelocityTracker();
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A gesture never claimed as horizontal, or one that began outside any row, shuts the open
        // row and goes to normal list scrolling.
        if (!dragging || touchedPosition == NO_POSITION) {
            closeCurrent();
            recycleVelocityTracker();
            return super.onTouchEvent(e);
        }
        float x = e.getX();
        float diffX = 0;
        addVelocityEvent(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (menuWidth == -1) {
                    break;
                }
                // diffX is positive when the finger moves left, which raises scrollX and slides
                // the content left over the menu side.
                diffX = lastX - x;
                // A move that would leave the range (0, menuWidth] is dropped whole rather than
                // clamped: with menuWidth 200 and scrollX 190, a diffX of 15 is ignored.
                if ((currentGroup.getScrollX() + diffX <= menuWidth) && (currentGroup.getScrollX() + diffX > 0)) {
                    currentGroup.scrollBy((int) diffX, 0);
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (menuWidth != -1) {
                    int toX = currentGroup.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    // A leftward fling faster than 600 opens the row and a rightward one of 600 or
                    // more shuts it; otherwise the halfway point decides. Duration in milliseconds
                    // equals the distance, so with menuWidth 200 a slow release at scrollX 120
                    // opens over 80 ms.
                    if (velocityTracker.getXVelocity() < -600) {
                        scroller.startScroll(toX, 0, menuWidth - toX, 0, Math.abs(toX - menuWidth));
                    } else if (velocityTracker.getXVelocity() >= 600) {
                        scroller.startScroll(toX, 0, -toX, 0, Math.abs(toX));
                    } else {
                        if (toX >= menuWidth / 2) {
                            scroller.startScroll(toX, 0, menuWidth - toX, 0, Math.abs(toX - menuWidth));
                        } else {
                            scroller.startScroll(toX, 0, -toX, 0, Math.abs(toX));
                        }
                    }
                    invalidate();
                }
                // Resetting these ends the gesture, so the next one must be claimed again in
                // onInterceptTouchEvent.
                menuWidth = -1;
                dragging = false;
                touchedPosition = NO_POSITION;
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        // The Scroller yields a new position each frame while the settle runs, and invalidating
        // keeps computeScroll being called until it finishes.
        if (scroller.computeScrollOffset()) {
            currentGroup.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }
}
