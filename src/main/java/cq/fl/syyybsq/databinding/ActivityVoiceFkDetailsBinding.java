/*
 * Holds typed references to the views of a voice detail screen, including a nested toolbar
 * binding, so screen code can reach them without lookups. ActivityVoiceFkDetailsBindingImpl finds
 * each view in the inflated layout and passes it to the constructor, which stores it once in a
 * final field.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;
import com.jalmebex.widget.RefreshRecycleView;

public abstract class ActivityVoiceFkDetailsBinding extends ViewDataBinding {

	@NonNull
	public final RoundedImageView avatarImage;

	@NonNull
	public final ImageView backImage;

	@NonNull
	public final LinearLayout infoLayout;

	@NonNull
	public final LinearLayout actionLayout;

	@NonNull
	public final RefreshRecycleView refreshList;

	@NonNull
	public final BindToolBarTransNewBinding toolbarBinding;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView priceText;

	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * Each view argument is stored in the field of the same name, so callers must pass them in
	 * this exact order. localFieldCount tells the base class how many observed local fields to
	 * reserve.
	 */
	public ActivityVoiceFkDetailsBinding(Object bindingComponent, View root, int localFieldCount,
			 RoundedImageView avatarImage,  ImageView backImage,  LinearLayout infoLayout,
			 LinearLayout actionLayout,  RefreshRecycleView refreshList,
			 BindToolBarTransNewBinding toolbarBinding,  TextView titleText,  TextView timeText,
			 TextView priceText,  ConstraintLayout rootLayout) {
		super(bindingComponent, root, localFieldCount);
		this.avatarImage = avatarImage;
		this.backImage = backImage;
		this.infoLayout = infoLayout;
		this.actionLayout = actionLayout;
		this.refreshList = refreshList;
		this.toolbarBinding = toolbarBinding;
		this.titleText = titleText;
		this.timeText = timeText;
		this.priceText = priceText;
		this.rootLayout = rootLayout;
	}
}
