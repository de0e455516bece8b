/*
 * Vertical text banner that cycles a list of strings through two stacked text views. setList must
 * run before startScroll, which shows the first entry and posts a runnable that re-posts itself
 * every 3000 ms. Each tick fills both views and slides one out while the other slides in. Window
 * attach and detach cancel and repost that runnable, while running stays set throughout.
 */
package com.jalmebex.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalmebex.libcore.R;

import java.util.List;

public class ScrollTextView extends LinearLayout {
    public TextView tv1, tv2;
    public List<String> list;
    public boolean flag = false;
    public int index = 0;
    public int tv1From, tv1To;
    public int tv2From, tv2To;
    /**
     * Slide distance in pixels for translationY: the outgoing view moves from 0 to -offset, and
     * the incoming one from offset to 0.
     */
    public int offset = 100;
    public boolean running = false;
    public Handler handler;
    public Runnable runnable;

    public ScrollTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_scroll_text_layout, this);
        tv1 = view.findViewById(R.id.tv_banner1);
        tv2 = view.findViewById(R.id.tv_banner2);

        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // The two text views swap roles on every tick
                flag = !flag;
                // Wrapping at the last slot relies on the copy that setList appends. For A,B,C,A
                // (size 4) the incoming views show B, C and then the copied A; index then resets
                // from 3 to 0, so the next tick shows B again.
                if (index == list.size() - 1) {
                    index = 0;
                }
                if (flag) {
                    tv1.setText(list.get(index++));
                    tv2.setText(list.get(index));
                } else {
                    tv2.setText(list.get(index++));
                    tv1.setText(list.get(index));
                }
                tv1From = flag ? 0 : offset;
                tv1To = flag ? -offset : 0;
                ObjectAnimator ani1 = ObjectAnimator.ofFloat(tv1, "translationY", tv1From, tv1To).setDuration(300);
                ani1.start();
                tv2From = flag ? offset : 0;
                tv2To = flag ? 0 : -offset;
                ObjectAnimator ani2 = ObjectAnimator.ofFloat(tv2, "translationY", tv2From, tv2To).setDuration(300);
                ani2.start();
                handler.postDelayed(runnable, 3000);

                tv2.setVisibility(VISIBLE);
            }
        };
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
        if (this.list.size() > 1) {
            // The appended first entry lets the last tick slide into the same text that index 0
            // holds, so the wrap shows no jump; this adds to the caller's own list.
            this.list.add(this.list.get(0));
        }
    }

    public void startScroll() {
        if (!list.isEmpty()) {
            tv1.setText(list.get(0));
        }
        if (list.size() > 1) {
            // The guard keeps repeated startScroll calls from starting a second chain of ticks.
            if (!running) {
                running = true;
                handler.postDelayed(runnable, 3000);
            }
        } else {
            running = false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            // Removing first leaves exactly one pending tick when the view is attached again.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}
