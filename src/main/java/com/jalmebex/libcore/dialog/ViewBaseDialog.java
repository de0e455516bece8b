/*
 * Keeps the last value passed to setCancelable in a public field so callers can read it back.
 */
package com.jalmebex.libcore.dialog;

/**
 * 基础Dialog父类
 */
public class ViewBaseDialog extends BaseDialog {

    public boolean cancelable;

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    protected ViewBaseDialog() {
        super(null);
    }

}
