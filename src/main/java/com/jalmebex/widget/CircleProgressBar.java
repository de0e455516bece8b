/*
 * Draws a percentage as a circular arc with centered text. setProgress stores the value and
 * schedules a redraw. onDraw turns progress over maxProgress into both the arc's sweep and its
 * opacity. A negative progress, the initial state, draws nothing. Both paints are built once in
 * the constructor and reused on every draw.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalmebex.libcore.R;

public class CircleProgressBar extends View {

    public Paint arcPaint;
    public Paint textPaint;
    public float textSize = 14;
    public float textWidth;
    public float radius = 12;
    /**
     * A negative value means hidden, because onDraw returns before drawing anything.
     */
    public int progress = -1;
    public int maxProgress = 100;
    public int baseAlpha = 25;

    public CircleProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setColor(getResources().getColor(R.color.white));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.6f, getResources().getDisplayMetrics()));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.white));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics()));
        textPaint.setFakeBoldText(true);

    }

    @Override
    public void onDraw(Canvas canvas) {
        if (progress < 0)
            return;
        // Opacity rises linearly from baseAlpha toward baseAlpha + 230; for example, 50 of 100
        // gives 25 + 0.5 * 230 = 140, and 100 gives 255.
        int alpha = (int) (baseAlpha + (progress / (float) maxProgress) * 230);
        arcPaint.setAlpha(alpha);

        RectF oval13 = new RectF(getWidth() / 2 - radius, getHeight() / 2 - radius, getWidth() / 2 + radius, getHeight() / 2 + radius);
        canvas.drawArc(oval13, 0, 0, false, arcPaint);
        // A start angle of -90 degrees puts the arc's start at the top, and 50% sweeps 180 degrees
        // clockwise.
        canvas.drawArc(oval13, -90, 360 * (progress / (float) maxProgress), false, arcPaint);

        String pro = progress + "%";
        textWidth = textPaint.measureText(pro, 0, pro.length());
        // The text is centered horizontally by its measured width, with the baseline lowered by
        // textSize / 4 from the view's center.
        canvas.drawText(pro, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textSize / 4, textPaint);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate schedules the redraw and may be called from a non-UI thread.
        postInvalidate();
    }
}
