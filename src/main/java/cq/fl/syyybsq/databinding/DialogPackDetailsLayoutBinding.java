/*
 * Abstract binding for a dialog layout with no view fields, only passing its constructor arguments
 * to ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPackDetailsLayoutBinding extends ViewDataBinding {

	public DialogPackDetailsLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
