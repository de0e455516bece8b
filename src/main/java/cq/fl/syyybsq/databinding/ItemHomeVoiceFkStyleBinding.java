/*
 * Holds typed references to a rounded avatar image from the roundedimageview library, a title text
 * and a subtitle text, stored once by the constructor in public final fields; the root view gets
 * no field.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemHomeVoiceFkStyleBinding extends ViewDataBinding {

	@NonNull
	public final RoundedImageView avatarImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	public ItemHomeVoiceFkStyleBinding(Object bindingComponent, View root, int localFieldCount,
			RoundedImageView avatarImage, TextView titleText, TextView subtitleText) {
		super(bindingComponent, root, localFieldCount);
		this.avatarImage = avatarImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
	}
}
