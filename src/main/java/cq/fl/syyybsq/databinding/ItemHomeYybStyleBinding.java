/*
 * Holds typed references to an item's LinearLayout container, a cover image, a lock icon, a title
 * text and a count text. The constructor stores each in a public final field, and the subclass
 * fills the container from the root slot, so it is the binding's root view.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeYybStyleBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout itemLayout;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final ImageView lockIcon;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView countText;

	public ItemHomeYybStyleBinding(Object bindingComponent, View root, int localFieldCount,
			LinearLayout itemLayout, ImageView coverImage, ImageView lockIcon, TextView titleText,
			TextView countText) {
		super(bindingComponent, root, localFieldCount);
		this.itemLayout = itemLayout;
		this.coverImage = coverImage;
		this.lockIcon = lockIcon;
		this.titleText = titleText;
		this.countText = countText;
	}
}
