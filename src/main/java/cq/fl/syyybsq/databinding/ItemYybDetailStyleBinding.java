/*
 * Holds typed references to the nine views of an item layout: two icons and a title in a top row,
 * an expand area, a detail panel with three action texts, and an anchor view, so callers reach
 * them without lookups. The subclass supplies the views, and each field is set once in the
 * constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemYybDetailStyleBinding extends ViewDataBinding {

	@NonNull
	public final ImageView playIcon;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView collectIcon;

	@NonNull
	public final ImageView expandArea;

	@NonNull
	public final ConstraintLayout detailLayout;

	@NonNull
	public final TextView actionOneButton;

	@NonNull
	public final TextView actionTwoButton;

	@NonNull
	public final TextView actionThreeButton;

	@NonNull
	public final View guideAnchor;

	/**
	 * The views arrive already looked up, and this parameter order must match the order in which
	 * the subclass casts its bindings array.
	 */
	public ItemYybDetailStyleBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView playIcon, TextView titleText, ImageView collectIcon, ImageView expandArea,
			ConstraintLayout detailLayout, TextView actionOneButton, TextView actionTwoButton,
			TextView actionThreeButton, View guideAnchor) {
		super(bindingComponent, root, localFieldCount);
		this.playIcon = playIcon;
		this.titleText = titleText;
		this.collectIcon = collectIcon;
		this.expandArea = expandArea;
		this.detailLayout = detailLayout;
		this.actionOneButton = actionOneButton;
		this.actionTwoButton = actionTwoButton;
		this.actionThreeButton = actionThreeButton;
		this.guideAnchor = guideAnchor;
	}
}
