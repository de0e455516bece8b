/*
 * Holds non-null references to the eleven views of a sign layout, and the activity reads these
 * fields to reach its views. The constructor sets each field once. Because the class is abstract,
 * a subclass must locate the views and pass them in.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivitySignBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final ImageView ivBack;

	@NonNull
	public final TextView tvRight;

	@NonNull
	public final TextView tvIntegral;

	@NonNull
	public final TextView tvExchange;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final TextView tvSignCount;

	@NonNull
	public final TextView tvMakeUpHint;

	@NonNull
	public final ImageView ivSign;

	@NonNull
	public final TextView btnMakeUp;

	/**
	 * The subclass passes values by position: ActivitySignBindingImpl supplies bindings[0] as
	 * rootLayout through bindings[10] as btnMakeUp in exactly this sequence, so reordering a
	 * parameter here must be mirrored there.
	 */
	public ActivitySignBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rootLayout, TextView tvTitle, ImageView ivBack, TextView tvRight, TextView tvIntegral,
			TextView tvExchange, RecyclerView recyclerView, TextView tvSignCount, TextView tvMakeUpHint,
			ImageView ivSign, TextView btnMakeUp) {
		// localFieldCount sets how many observable slots the base binding tracks; the subclass
		// passes 0.
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.tvTitle = tvTitle;
		this.ivBack = ivBack;
		this.tvRight = tvRight;
		this.tvIntegral = tvIntegral;
		this.tvExchange = tvExchange;
		this.recyclerView = recyclerView;
		this.tvSignCount = tvSignCount;
		this.tvMakeUpHint = tvMakeUpHint;
		this.ivSign = ivSign;
		this.btnMakeUp = btnMakeUp;
	}
}
