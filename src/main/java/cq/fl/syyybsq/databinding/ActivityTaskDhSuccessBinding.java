/*
 * Holds non-null references to six views of a task result layout: two ImageViews, three TextViews
 * and a LinearLayout. The constructor sets each one once, and the root view is not among them.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTaskDhSuccessBinding extends ViewDataBinding {

	@NonNull
	public final ImageView closeView;

	@NonNull
	public final ImageView ivImage;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvCdkey;

	@NonNull
	public final TextView copyView;

	@NonNull
	public final LinearLayout contactView;

	/**
	 * ActivityTaskDhSuccessBindingImpl fills these from bindings[1] to bindings[6] in this order.
	 */
	public ActivityTaskDhSuccessBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView closeView, ImageView ivImage, TextView tvName, TextView tvCdkey, TextView copyView,
			LinearLayout contactView) {
		super(bindingComponent, root, localFieldCount);
		this.closeView = closeView;
		this.ivImage = ivImage;
		this.tvName = tvName;
		this.tvCdkey = tvCdkey;
		this.copyView = copyView;
		this.contactView = contactView;
	}
}
