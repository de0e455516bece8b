package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFzpBindLayoutBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout i;

	@NonNull
	public final EditText b;

	@NonNull
	public final EditText c;

	@NonNull
	public final TextView h;

	@NonNull
	public final TextView f;

	@NonNull
	public final TextView e;

	public DialogFzpBindLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout i,
			EditText b, EditText c, TextView h, TextView f, TextView e) {
		super(bindingComponent, root, localFieldCount);
		this.i = i;
		this.b = b;
		this.c = c;
		this.h = h;
		this.f = f;
		this.e = e;
	}
}
