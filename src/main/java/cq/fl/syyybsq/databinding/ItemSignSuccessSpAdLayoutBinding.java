/*
 * Declares no view fields or variables, leaving the binding with only the root and
 * ViewDataBinding's internal state.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSignSuccessSpAdLayoutBinding extends ViewDataBinding {

	public ItemSignSuccessSpAdLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
