/*
 * Holds typed references to the views of a detail item: the item container, a play button, remarks
 * text, an expand toggle, an expand area, share, download and more buttons, and a guide anchor. A
 * subclass supplies the views through the constructor, which stores each in a public final field
 * so callers reach them without lookups by id.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFkDetailStyleBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout itemLayout;

	@NonNull
	public final ImageView playButton;

	@NonNull
	public final TextView remarksText;

	@NonNull
	public final ImageView expandToggle;

	@NonNull
	public final ConstraintLayout expandLayout;

	@NonNull
	public final TextView shareButton;

	@NonNull
	public final TextView downloadButton;

	@NonNull
	public final TextView moreButton;

	@NonNull
	public final View guideAnchor;

	/**
	 * The fields are final and set only here, so a binding keeps the same views for its whole
	 * life.
	 */
	public ItemFkDetailStyleBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout itemLayout, ImageView playButton, TextView remarksText, ImageView expandToggle,
			ConstraintLayout expandLayout, TextView shareButton, TextView downloadButton, TextView moreButton,
			View guideAnchor) {
		super(bindingComponent, root, localFieldCount);
		this.itemLayout = itemLayout;
		this.playButton = playButton;
		this.remarksText = remarksText;
		this.expandToggle = expandToggle;
		this.expandLayout = expandLayout;
		this.shareButton = shareButton;
		this.downloadButton = downloadButton;
		this.moreButton = moreButton;
		this.guideAnchor = guideAnchor;
	}
}
