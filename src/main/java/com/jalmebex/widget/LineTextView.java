/*
 * Draws a string with one character per equal-width slot across the view, keeping the first and
 * last characters a small fixed margin from the left and right edges and centering the rest in
 * their slots. setText builds the Paint from textSize (in dp), measures a reference CJK glyph for
 * width and the first character for height, and splits the text into one-character strings. onDraw
 * then reads the current view size and draws every string on one shared baseline. Until setText
 * runs, textLength is 0 and nothing is drawn.
 */
package com.jalmebex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.TextView;

import com.jalmebex.libcore.R;

/**
 * 首、尾  字符左右固定间隔
 * 中间字符对应平均数 控制间隔
 * 中文字符比较特殊
 */
@SuppressLint("AppCompatCustomView")
public class LineTextView extends TextView {
    public Context context;
    public String text;
    public Paint paint;
    //文字大小（dp）
    public int textSize;
    /**
     * 单个汉字的宽度
     */
    public int charWidth;
    public int textLength;
    public String [] chars;

    public int textHeight;

    public int viewWidth;
    public int viewHeight;

    protected LineTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2dp at density 2.75 gives
        // 5.5 + 0.5 = 6.
        return (int) (dp * density + 0.5f);
    }

    //测量首个字符的Rect
    public Rect measureTextBounds(String text) {
        Rect rect = new Rect();
        // Math.min keeps an empty string in range; it then measures zero characters and the rect
        // stays empty.
        paint.getTextBounds(text, 0, Math.min(1, text.length()), rect);
        return rect;
    }

    public final void drawChars(Canvas canvas) {

        if (textLength == 0) {
            return;
        }
        // Slot width per character, e.g. 300px and 3 characters give 100px, so the middle
        // character's x is 100 + 50 - charWidth/2.
        int line_count = viewWidth / textLength;
        //文字基线的纵坐标
        int lines = (viewHeight - textHeight) / 2 + textHeight;
        for (int i = 0; i < textLength; i++) {
            if (i == textLength - 1) {
                canvas.drawText(chars[i], viewWidth - charWidth - dpToPx(context, 2), lines, paint);
            } else if (i == 0 || i == textLength - 1) {
                canvas.drawText(chars[i], i * line_count + dpToPx(context, 2), lines, paint);
            } else {
                canvas.drawText(chars[i], i * line_count + line_count / 2 - charWidth / 2, lines, paint);
            }
        }
    }


    public final void updateSize() {
        setPadding(0, 0, 0, 0);
        viewWidth = this.getWidth();
        viewHeight = this.getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateSize();
        drawChars(canvas);
    }


    public void setTestSize(int textSize) {
        this.textSize = textSize;
        // Only reapplies when text was already set; otherwise the new size waits for the next
        // setText.
        if(this.text!=null){
            setText(this.text);
        }
    }

    public void setText(String text) {
        if (text == null) {
            return;
        }
        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.black));
        paint.setTextSize(dpToPx(context, textSize));
        this.text = text;
        textLength = text.length();
        charWidth = measureTextBounds("汉").width();
        textHeight = measureTextBounds(text).height();
        chars = new String[textLength];

        for (int i = 0; i < chars.length; i++) {
            chars[i] = text.substring(i, i + 1);
        }
        invalidate();
    }

}
