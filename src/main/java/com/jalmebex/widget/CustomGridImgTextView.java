/*
 * A LinearLayout exposing a title TextView; setTitleText fills it by string concatenation, so a
 * null title shows as "null".
 */
package com.jalmebex.widget;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

public class CustomGridImgTextView extends LinearLayout {

    public TextView titleTextView;

    public void setTitleText(final String title){
        // The text is set only when AppUtils.isEmpty2 returns false for the view.
        if (!AppUtils.isEmpty2(titleTextView)) {
            titleTextView.setText(""+title);
        }
    }

    protected CustomGridImgTextView() {
        super(null);
    }

}
