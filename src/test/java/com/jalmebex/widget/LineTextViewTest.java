/*
 * Checks that LineTextView splits the text it is given into one string per character in chars, and
 * that it can then be laid out and drawn onto a 300×60 bitmap. The draw step has no assertion, so
 * it passes as long as drawing does not throw.
 */
package com.jalmebex.widget;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The spaced-out text view: set text is split into characters and drawn across the view's width. */
@RunWith(RobolectricTestRunner.class)
public class LineTextViewTest {

    @Test
    public void setTextSplitsTheCharactersAndDrawsThem() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        LineTextView view = new LineTextView(page);
        view.setTestSize(14);
        view.setText("变声器");
        assertArrayEquals(new String[]{"变", "声", "器"}, view.chars);
        // Laying out first gives the view a width to spread the characters across before it is
        // drawn.
        view.layout(0, 0, 300, 60);
        view.draw(new Canvas(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888)));
    }
}
