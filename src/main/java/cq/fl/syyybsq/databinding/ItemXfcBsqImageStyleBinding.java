/*
 * Gives callers an ImageView and a TextView from the layout as final fields. The subclass
 * constructor supplies both after ViewDataBinding is set up.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemXfcBsqImageStyleBinding extends ViewDataBinding {

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView titleText;

	public ItemXfcBsqImageStyleBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.iconImage = iconImage;
		this.titleText = titleText;
	}
}
