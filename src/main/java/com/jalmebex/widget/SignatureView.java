/*
 * Freehand signature pad: touch events build a smoothed path, which is shown live and then painted
 * into an off-screen bitmap when the finger lifts. onSizeChanged creates that bitmap at the view's
 * size and fills it with canvasColor, so the canvas color must be set before layout, and a resize
 * starts a blank pad. onDraw paints the bitmap and then the unfinished path with the same paint.
 * getBitmap returns a snapshot of what is on screen, and hasSignature records whether any stroke
 * has moved.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    public Paint paint;
    public Canvas canvas;
    public Path path;
    public Bitmap bitmap;
    public float lastX, lastY;

    // 画笔粗细
    public int paintWidth;

    // 画笔颜色
    public int paintColor;

    // 画布颜色
    public int canvasColor;

    // 签名状态
    public boolean hasSignature;

    // 签名文件路径
    public String filePath;

    public OnStateChangedListener listener;

    public interface OnStateChangedListener {
        void onStateChanged(boolean isDrawing);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setFocusableInTouchMode(true);

        this.paint = new Paint(Paint.DITHER_FLAG);
        this.paint.setStyle(Paint.Style.STROKE);
        this.path = new Path();

    }

    public Bitmap getBitmap() {
        setDrawingCacheEnabled(true);
        buildDrawingCache();
        Bitmap cache = getDrawingCache();
        // A copy, because disabling the cache below recycles the cached bitmap; a view with no size has none.
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        setDrawingCacheEnabled(false);
        return bitmap;
    }

    public String getFilePath() {
        return filePath;
    }

    public Boolean getSigstatus() {
        // This becomes true only after an ACTION_MOVE, so a tap that never moves does not count; a
        // resize sets it back to false.
        return hasSignature;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(canvasColor);
        hasSignature = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener hears true on every touch event and, on moves, false right after, so during
        // a drag it receives alternating values.
        if (listener != null) {
            listener.onStateChanged(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                //有签名
                hasSignature = true;
                if (listener != null) {
                    listener.onStateChanged(false);
                }
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // Committing the stroke into the bitmap before resetting the path keeps it visible
                // after the next ACTION_DOWN clears the path.
                canvas.drawPath(path, paint);
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    public final void touchDown(MotionEvent event) {
        path.reset();
        float x = event.getX();
        float y = event.getY();
        lastX = x;
        lastY = y;
        path.moveTo(x, y);
    }

    public final void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float previousX = lastX;
        final float previousY = lastY;
        final float dx = Math.abs(x - previousX);
        final float dy = Math.abs(y - previousY);
        // Moves under 3 pixels on both axes are dropped and leave lastX and lastY unchanged, so
        // small jitter adds up until it crosses the threshold.
        if (dx >= 3 || dy >= 3) {
            // Curving to the midpoint, with the previous point as control, smooths the line: from
            // (10,10) to (16,12) the path curves through control (10,10) to end (13,11).
            float cX = (x + previousX) / 2;
            float cY = (y + previousY) / 2;
            path.quadTo(previousX, previousY, cX, cY);
            // 更新曲线源点
            lastX = x;
            lastY = y;
        }
    }

    /**
     * 设置画布颜色
     */
    public void setCanvasColor(int canvasColor) {
        this.canvasColor = canvasColor;
    }

    /**
     * 设置画笔颜色
     */
    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        paint.setColor(paintColor);
    }

    /**
     * 设置画笔粗细
     */
    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        paint.setStrokeWidth(paintWidth);
    }

    /**
     * 设置签名文件路径
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
