/*
 * Base binding with no view fields or variables; the constructor does nothing beyond forwarding to
 * ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemActivePointStyleBinding extends ViewDataBinding {

	public ItemActivePointStyleBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
