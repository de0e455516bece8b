/*
 * Holds the layout's single TextView in a final field, assigned by the subclass constructor right
 * after ViewDataBinding initialization.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemXfcScjStyleBinding extends ViewDataBinding {

	@NonNull
	public final TextView textView;

	public ItemXfcScjStyleBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
		super(bindingComponent, root, localFieldCount);
		this.textView = textView;
	}
}
