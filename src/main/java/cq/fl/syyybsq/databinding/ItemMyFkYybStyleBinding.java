/*
 * Exposes the root ConstraintLayout, one rounded image and two text views as final fields. The
 * subclass constructor sets them once, after ViewDataBinding is initialized.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemMyFkYybStyleBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout constraintLayout;

	@NonNull
	public final RoundedImageView roundedImageView;

	@NonNull
	public final TextView firstTextView;

	@NonNull
	public final TextView secondTextView;

	/**
	 * The root view arrives as constraintLayout, so callers reach the root through this field as
	 * well as through the binding's root.
	 */
	public ItemMyFkYybStyleBinding(Object bindingComponent, View root, int localFieldCount,
			ConstraintLayout constraintLayout, RoundedImageView roundedImageView, TextView firstTextView,
			TextView secondTextView) {
		super(bindingComponent, root, localFieldCount);
		this.constraintLayout = constraintLayout;
		this.roundedImageView = roundedImageView;
		this.firstTextView = firstTextView;
		this.secondTextView = secondTextView;
	}
}
