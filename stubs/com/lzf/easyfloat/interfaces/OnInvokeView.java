// Stand-in for EasyFloat's layout hook (com.lzf.easyfloat.interfaces.OnInvokeView): called with
// the inflated float layout before it is shown.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
