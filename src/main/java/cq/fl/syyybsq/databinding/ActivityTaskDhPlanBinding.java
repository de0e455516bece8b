/*
 * Holds non-null references to fourteen mapped views of a task layout: a content LinearLayout,
 * seven ImageViews, five TextViews and a RecyclerView. The root view is not among them; the
 * subclass keeps that one privately. Each field is final and is assigned only in the constructor,
 * so the references never change after construction.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTaskDhPlanBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout llDhPlanContent;

	@NonNull
	public final ImageView ivDhPlanBanner;

	@NonNull
	public final ImageView ivDhPlanBack;

	@NonNull
	public final ImageView ivDhPlanCard;

	@NonNull
	public final ImageView ivDhPlanStage1;

	@NonNull
	public final ImageView ivDhPlanStage2;

	@NonNull
	public final ImageView ivDhPlanStage3;

	@NonNull
	public final TextView tvDhPlanStage1;

	@NonNull
	public final TextView tvDhPlanStage2;

	@NonNull
	public final TextView tvDhPlanStage3;

	@NonNull
	public final TextView tvDhPlanTip1;

	@NonNull
	public final TextView tvDhPlanTip2;

	@NonNull
	public final RecyclerView rvDhPlanTask;

	@NonNull
	public final ImageView ivDhPlanClaim;

	/**
	 * Order is fixed by the subclass casts: ActivityTaskDhPlanBindingImpl passes bindings[1] as
	 * llDhPlanContent through bindings[14] as ivDhPlanClaim. Inserting or reordering a parameter
	 * here must be matched there slot for slot.
	 */
	public ActivityTaskDhPlanBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llDhPlanContent,
			ImageView ivDhPlanBanner, ImageView ivDhPlanBack, ImageView ivDhPlanCard, ImageView ivDhPlanStage1, ImageView ivDhPlanStage2, ImageView ivDhPlanStage3, TextView tvDhPlanStage1, TextView tvDhPlanStage2,
			TextView tvDhPlanStage3, TextView tvDhPlanTip1, TextView tvDhPlanTip2, RecyclerView rvDhPlanTask, ImageView ivDhPlanClaim) {
		// The subclass passes 0 for localFieldCount because the layout has no observable fields.
		super(bindingComponent, root, localFieldCount);
		this.llDhPlanContent = llDhPlanContent;
		this.ivDhPlanBanner = ivDhPlanBanner;
		this.ivDhPlanBack = ivDhPlanBack;
		this.ivDhPlanCard = ivDhPlanCard;
		this.ivDhPlanStage1 = ivDhPlanStage1;
		this.ivDhPlanStage2 = ivDhPlanStage2;
		this.ivDhPlanStage3 = ivDhPlanStage3;
		this.tvDhPlanStage1 = tvDhPlanStage1;
		this.tvDhPlanStage2 = tvDhPlanStage2;
		this.tvDhPlanStage3 = tvDhPlanStage3;
		this.tvDhPlanTip1 = tvDhPlanTip1;
		this.tvDhPlanTip2 = tvDhPlanTip2;
		this.rvDhPlanTask = rvDhPlanTask;
		this.ivDhPlanClaim = ivDhPlanClaim;
	}
}
