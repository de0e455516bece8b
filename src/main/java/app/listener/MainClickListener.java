/*
 * Forwards every click it receives to MainActivity's static onClick, so one shared INSTANCE can
 * serve as the listener for many views.
 */
package app.listener;

import android.view.View;

import app.mvvm.main.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public static final MainClickListener INSTANCE = new MainClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity.onClick(view);
    }
}
