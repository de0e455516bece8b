// Stand-in for EasyFloat's float animator (com.lzf.easyfloat.interfaces.OnFloatAnimator): the
// animations run when a float is added to and taken off the window; null means none.
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;

public interface OnFloatAnimator {
    Animator enterAnim(View view);

    Animator exitAnim(View view);
}
