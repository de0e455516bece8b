/*
 * Keeps two TextViews as final fields. The constructor takes secondTextView before firstTextView,
 * and the subclass passes them in that same order.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemXfcScjYyStyleBinding extends ViewDataBinding {

	@NonNull
	public final TextView secondTextView;

	@NonNull
	public final TextView firstTextView;

	/**
	 * The parameter order (secondTextView first) has to match the slot order the subclass casts
	 * from, or the two fields would hold each other's view.
	 */
	public ItemXfcScjYyStyleBinding(Object bindingComponent, View root, int localFieldCount,
			TextView secondTextView, TextView firstTextView) {
		super(bindingComponent, root, localFieldCount);
		this.secondTextView = secondTextView;
		this.firstTextView = firstTextView;
	}
}
