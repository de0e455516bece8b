/*
 * Shows a centered popup offering two ways to bind an account and reports the choice through the
 * callback. show inflates the layout, builds a dimmed DialogPopup and wires three buttons to that
 * popup. Cancel only closes it, while each bind button closes it and then passes a fixed key to
 * the callback.
 */
package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.libcore.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import lib.popup.DialogPopup;

public final class BindAccountPopup {
    public final Context context;
    public final Function1<String, Unit> callback;

    public BindAccountPopup(Context context, Function1<? super String, Unit> onClink) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClink, "onClink");
        this.context = context;
        // The cast narrows the wildcard type so invoke can take a String, and any function
        // accepting a supertype of String accepts these values.
        this.callback = (Function1<String, Unit>) onClink;
    }

    public final void show() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.pop_bind_account_layout, (ViewGroup) null);
        // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 17 is
        // Gravity.CENTER, so the popup spans the screen width and sits in the middle.
        final DialogPopup p = new DialogPopup.Builder(this.context).setView(inflate).size(-1, -2).setAnimationStyle(R.style.pop_wind_center_anim_style).setBgDarkAlpha(0.7f).setOutsideTouchable(true).enableBackgroundDark(true).create().showAtLocation(inflate, 17, 0, 0);
        ((ImageView) inflate.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                p.dismiss();
            }
        });

        ((TextView) inflate.findViewById(R.id.tv_bind_wx)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                p.dismiss();
                // The key is passed after dismiss, so the callback runs with the popup already
                // closed; the phone button does the same with "phone".
                callback.invoke("wx");
            }
        });

        ((TextView) inflate.findViewById(R.id.tv_bind_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                p.dismiss();
                callback.invoke("phone");
            }
        });
    }
}
