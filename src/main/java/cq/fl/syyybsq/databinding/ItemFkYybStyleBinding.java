/*
 * Holds typed references to an avatar image, an icon image and a title text view, set once by the
 * constructor into public final fields; the root view gets no field of its own.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFkYybStyleBinding extends ViewDataBinding {

	@NonNull
	public final ImageView avatarImage;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final TextView titleText;

	public ItemFkYybStyleBinding(Object bindingComponent, View root, int localFieldCount, ImageView avatarImage,
			ImageView iconImage, TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.avatarImage = avatarImage;
		this.iconImage = iconImage;
		this.titleText = titleText;
	}
}
