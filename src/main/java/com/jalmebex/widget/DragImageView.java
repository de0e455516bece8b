/*
 * Lets an image be dragged by a finger. ACTION_DOWN records the raw touch point and the view's
 * bounds. Each move or up event re-lays out the view at those bounds, shifted by the finger's
 * total travel.
 */
package com.jalmebex.widget;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class DragImageView extends ImageView {
	public int originLeft;
	public int originRight;
	public int originTop;
	public int originBottom;
	
	public int downX;
	public int downY;

	public int lastRawX;
	public int lastRawY;

	public final void moveTo(int left, int top, int right, int bottom) {
        layout(left, top, right, bottom);
    }

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates keep the reference point fixed while the view itself
				// moves.
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
				originLeft = getLeft();
				originTop = getTop();
				originRight = getRight();
				originBottom = getBottom();
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				int dx = lastRawX - downX;
				int dy = lastRawY - downY;
				// Offsets are measured from the down point, not the previous event; for example,
				// down at x = 100 and now at x = 130 moves left from 10 to 40.
				moveTo(originLeft + dx, originTop + dy, originRight + dx, originBottom + dy);
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
				invalidate();
				// Consume the event once the view has been dragged, so it is not treated as a click
				if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
					return true;
				}
				break;
		}

		return super.onTouchEvent(event);

	}

	protected DragImageView() {
		super(null);
	}

}
