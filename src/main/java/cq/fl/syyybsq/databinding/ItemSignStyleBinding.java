/*
 * Declares no view fields or variables, so only the root view and ViewDataBinding's own state are
 * held.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSignStyleBinding extends ViewDataBinding {

	public ItemSignStyleBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
