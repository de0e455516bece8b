/*
 * Edit text that passes every selection change, after the superclass has handled it, to one
 * optional listener along with itself and the new start and end offsets.
 */
package com.jalmebex.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

public class SelectionChangedEditText extends AppCompatEditText {

    public OnSelectionChangedListener listener;

    public SelectionChangedEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSelectionChangedListener getOnSelectionChangedListener() {
        return listener;
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(SelectionChangedEditText editText, int start, int end);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The setter can replace the listener or clear it with null at any time; with none set,
        // only the superclass handles the change.
        if (listener != null) {
            listener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }
}
