/*
 * Holds typed references to a cover image, a lock icon, a title text and a views text, assigned
 * once by the constructor into public final fields; the root view has no field of its own.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeSortStyleBinding extends ViewDataBinding {

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final ImageView lockIcon;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView viewsText;

	public ItemHomeSortStyleBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView coverImage, ImageView lockIcon, TextView titleText, TextView viewsText) {
		super(bindingComponent, root, localFieldCount);
		this.coverImage = coverImage;
		this.lockIcon = lockIcon;
		this.titleText = titleText;
		this.viewsText = viewsText;
	}
}
