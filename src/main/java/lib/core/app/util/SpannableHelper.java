/*
 * buildClickableText goes through the SpanItems in list order and places that item's spans on
 * every match of its text in the full string. Matching is exact and case-sensitive through
 * indexOf, and words from different items may overlap, each keeping its own spans.
 */
package lib.core.app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Styles every occurrence of given words in a text: colours, bold, underline, and a click.
 */
public class SpannableHelper {

    /**
     * Colours are ARGB ints passed straight to the spans; click may be null when the words only
     * need styling.
     */
    public static class SpanItem {
        public final String text;
        public final int backgroundColor;
        public final int textColor;
        public final ClickableSpan click;
        public final boolean underline;
        public final boolean bold;

        public SpanItem(String text, int backgroundColor, int textColor, ClickableSpan click, boolean underline, boolean bold) {
            this.text = text;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            this.click = click;
            this.underline = underline;
            this.bold = bold;
        }
    }

    public static CharSequence buildClickableText(Context context, String full, List<SpanItem> spans) {
        SpannableString result = new SpannableString(full);
        for (SpanItem item : spans) {
            int start = full.indexOf(item.text);
            while (start >= 0) {
                int end = start + item.text.length();
                // Background and text colour are applied to every match; a colour of 0 is fully
                // transparent, so a background of 0 shows nothing.
                result.setSpan(new BackgroundColorSpan(item.backgroundColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                result.setSpan(new ForegroundColorSpan(item.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (item.bold) {
                    result.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (item.click != null) {
                    // The caller's span is wrapped so that the words keep item.textColor and the
                    // chosen underline, where a plain ClickableSpan would draw the link colour
                    // with an underline.
                    result.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            item.click.onClick(widget);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(item.textColor);
                            ds.setUnderlineText(item.underline);
                        }
                    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (item.underline) {
                    result.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The search resumes at the end of the last match, so matches never overlap: "aa"
                // in "aaa" matches once at 0, and the search from 2 finds nothing more.
                start = full.indexOf(item.text, end);
            }
        }
        return result;
    }
}
