/*
 * Abstract binding for a dialog layout with a LinearLayout, two EditText inputs and three
 * TextViews. All six are kept as public final fields for callers to read after inflation.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFzpBindLayoutBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout llFzpBindCard;

	@NonNull
	public final EditText etFzpBindPhone;

	@NonNull
	public final EditText etFzpBindCode;

	@NonNull
	public final TextView tvFzpBindGetCode;

	@NonNull
	public final TextView tvFzpBindCancel;

	@NonNull
	public final TextView tvFzpBindSure;

	/**
	 * Views arrive in slot order from the implementation, bindings 1 to 6, and are stored
	 * unchanged. The parameter order here must match the order of that super call.
	 */
	public DialogFzpBindLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llFzpBindCard,
			EditText etFzpBindPhone, EditText etFzpBindCode, TextView tvFzpBindGetCode, TextView tvFzpBindCancel, TextView tvFzpBindSure) {
		super(bindingComponent, root, localFieldCount);
		this.llFzpBindCard = llFzpBindCard;
		this.etFzpBindPhone = etFzpBindPhone;
		this.etFzpBindCode = etFzpBindCode;
		this.tvFzpBindGetCode = tvFzpBindGetCode;
		this.tvFzpBindCancel = tvFzpBindCancel;
		this.tvFzpBindSure = tvFzpBindSure;
	}
}
