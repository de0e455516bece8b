/*
 * Holds typed references to eight views of a demo layout: five Buttons, a root LinearLayout, a
 * title TextView and a View named vAnim. ShapeDemoBindingImpl sets all of them once, through the
 * constructor.
 */
package com.jalmebex.libcore.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ShapeDemoBinding extends ViewDataBinding {
    @NonNull
    public final Button btn;
    @NonNull
    public final Button btn2;
    @NonNull
    public final Button btn3;
    @NonNull
    public final Button btnLike;
    @NonNull
    public final Button btnLike2;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View vAnim;

    /**
     * Parameters arrive in field-name order, which is why the subclass passes its slots out of
     * numeric order.
     */
    public ShapeDemoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btn, Button btn2, Button btn3, Button btnLike, Button btnLike2
        , LinearLayout rootLayout, TextView titleText, View vAnim
    ) {
        // _localFieldCount tells the base how many observables to track; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btn = btn;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btnLike = btnLike;
        this.btnLike2 = btnLike2;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.vAnim = vAnim;
    }

}
