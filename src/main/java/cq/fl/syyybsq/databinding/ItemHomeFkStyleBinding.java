/*
 * Holds typed references to a home list item's views: its LinearLayout container, a cover image, a
 * badge image, title and tag text, and a trial button typed as a TextView. The constructor stores
 * each in a public final field, so the set of views is fixed when the binding is built.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeFkStyleBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout itemLayout;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final ImageView badgeImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView tagText;

	@NonNull
	public final TextView trialButton;

	public ItemHomeFkStyleBinding(Object bindingComponent, View root, int localFieldCount,
			LinearLayout itemLayout, ImageView coverImage, ImageView badgeImage, TextView titleText, TextView tagText,
			TextView trialButton) {
		super(bindingComponent, root, localFieldCount);
		this.itemLayout = itemLayout;
		this.coverImage = coverImage;
		this.badgeImage = badgeImage;
		this.titleText = titleText;
		this.tagText = tagText;
		this.trialButton = trialButton;
	}
}
