/*
 * Holds non-null references to the views of a voice result screen: a name EditText, two cover
 * images, a header, a back button, a save button, edit and preview buttons, four tip texts and a
 * ConstraintLayout root. It also holds toolbarBinding, the binding of an included layout rather
 * than a view. All fields are final and set once by the constructor of this abstract class.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

public abstract class ActivityVoiceFkSuccessBinding extends ViewDataBinding {

	@NonNull
	public final EditText nameInput;

	/**
	 * RoundedImageView from the roundedimageview library; treat it as an ImageView with rounded
	 * corners.
	 */
	@NonNull
	public final RoundedImageView coverImage;

	@NonNull
	public final ImageView coverBgImage;

	/**
	 * Nested binding object; its own views are reached through its fields, not directly from here.
	 */
	@NonNull
	public final BindToolBarTransNewBinding toolbarBinding;

	@NonNull
	public final TextView saveButton;

	@NonNull
	public final TextView contentText;

	@NonNull
	public final TextView editButton;

	@NonNull
	public final TextView previewButton;

	@NonNull
	public final TextView selectPhotoButton;

	@NonNull
	public final TextView tipOneText;

	@NonNull
	public final TextView tipTwoText;

	@NonNull
	public final TextView tipThreeText;

	@NonNull
	public final TextView tipFourText;

	@NonNull
	public final ImageView backButton;

	@NonNull
	public final TextView headerText;

	/**
	 * Passed last by the subclass, so it stays the final constructor parameter.
	 */
	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * The subclass passes its casts by position, so this order is fixed by
	 * ActivityVoiceFkSuccessBindingImpl: nine TextViews sit in a row here.
	 */
	public ActivityVoiceFkSuccessBinding(Object bindingComponent, View root, int localFieldCount,
			EditText nameInput, RoundedImageView coverImage, ImageView coverBgImage,
			BindToolBarTransNewBinding toolbarBinding, TextView saveButton, TextView contentText,
			TextView editButton, TextView previewButton, TextView selectPhotoButton, TextView tipOneText,
			TextView tipTwoText, TextView tipThreeText, TextView tipFourText, ImageView backButton,
			TextView headerText, ConstraintLayout rootLayout) {
		// localFieldCount sets how many observable slots the base tracks; the included toolbar
		// binding uses one of them if it is observed.
		super(bindingComponent, root, localFieldCount);
		this.nameInput = nameInput;
		this.coverImage = coverImage;
		this.coverBgImage = coverBgImage;
		this.toolbarBinding = toolbarBinding;
		this.saveButton = saveButton;
		this.contentText = contentText;
		this.editButton = editButton;
		this.previewButton = previewButton;
		this.selectPhotoButton = selectPhotoButton;
		this.tipOneText = tipOneText;
		this.tipTwoText = tipTwoText;
		this.tipThreeText = tipThreeText;
		this.tipFourText = tipFourText;
		this.backButton = backButton;
		this.headerText = headerText;
		this.rootLayout = rootLayout;
	}
}
