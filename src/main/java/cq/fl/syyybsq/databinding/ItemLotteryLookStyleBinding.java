/*
 * Declares a binding with no view fields; holders work only with the root view and inherited
 * binding calls.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLotteryLookStyleBinding extends ViewDataBinding {

	public ItemLotteryLookStyleBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
