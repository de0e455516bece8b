/*
 * Holds typed references to twelve views of one layout, so callers reach them without lookups. The
 * subclass finds the views and passes them to the constructor. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding, then stores each view in a
 * final field.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemMineBsStyleBinding extends ViewDataBinding {

	@NonNull
	public final RoundedImageView coverImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView durationText;

	@NonNull
	public final FrameLayout playButton;

	@NonNull
	public final ImageView playIcon;

	@NonNull
	public final ImageView collectButton;

	@NonNull
	public final ImageView expandArea;

	@NonNull
	public final LinearLayout detailLayout;

	@NonNull
	public final TextView actionOneButton;

	@NonNull
	public final TextView actionTwoButton;

	@NonNull
	public final TextView actionThreeButton;

	@NonNull
	public final View guideAnchor;

	/**
	 * Views must arrive in exactly this parameter order. The subclass fills them from slots 1 to
	 * 12 of its lookup array, so reordering the parameters alone would put views in the wrong
	 * fields or fail a cast.
	 */
	public ItemMineBsStyleBinding(Object bindingComponent, View root, int localFieldCount,
			RoundedImageView coverImage, TextView titleText, TextView durationText, FrameLayout playButton,
			ImageView playIcon, ImageView collectButton, ImageView expandArea, LinearLayout detailLayout,
			TextView actionOneButton, TextView actionTwoButton, TextView actionThreeButton, View guideAnchor) {
		super(bindingComponent, root, localFieldCount);
		this.coverImage = coverImage;
		this.titleText = titleText;
		this.durationText = durationText;
		this.playButton = playButton;
		this.playIcon = playIcon;
		this.collectButton = collectButton;
		this.expandArea = expandArea;
		this.detailLayout = detailLayout;
		this.actionOneButton = actionOneButton;
		this.actionTwoButton = actionTwoButton;
		this.actionThreeButton = actionThreeButton;
		this.guideAnchor = guideAnchor;
	}
}
