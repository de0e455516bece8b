/*
 * Holds typed references to a list item's views: a play button, title and mp3 title texts, a
 * collect icon, an expand toggle, an expand LinearLayout, share, download and more buttons typed
 * as TextView, and a guide anchor. The constructor stores each argument in a public final field,
 * and the root view gets none.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHomeYyStyleBinding extends ViewDataBinding {

	@NonNull
	public final ImageView playButton;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView mp3TitleText;

	@NonNull
	public final ImageView collectIcon;

	@NonNull
	public final ImageView expandToggle;

	@NonNull
	public final LinearLayout expandLayout;

	@NonNull
	public final TextView shareButton;

	@NonNull
	public final TextView downloadButton;

	@NonNull
	public final TextView moreButton;

	@NonNull
	public final View guideAnchor;

	/**
	 * Arguments arrive in the same order as the fields, which the subclass fills from mapped slots
	 * 1 to 10.
	 */
	public ItemHomeYyStyleBinding(Object bindingComponent, View root, int localFieldCount, ImageView playButton,
			TextView titleText, TextView mp3TitleText, ImageView collectIcon, ImageView expandToggle,
			LinearLayout expandLayout, TextView shareButton, TextView downloadButton, TextView moreButton,
			View guideAnchor) {
		super(bindingComponent, root, localFieldCount);
		this.playButton = playButton;
		this.titleText = titleText;
		this.mp3TitleText = mp3TitleText;
		this.collectIcon = collectIcon;
		this.expandToggle = expandToggle;
		this.expandLayout = expandLayout;
		this.shareButton = shareButton;
		this.downloadButton = downloadButton;
		this.moreButton = moreButton;
		this.guideAnchor = guideAnchor;
	}
}
