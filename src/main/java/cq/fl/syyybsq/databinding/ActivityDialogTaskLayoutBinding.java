/*
 * Holds one final reference per view with an id in the task dialog layout, set by the constructor
 * in parameter order, and declares no binding variables.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.widget.ProgressWebView;

public abstract class ActivityDialogTaskLayoutBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rlContent;

	@NonNull
	public final ProgressWebView webView;

	@NonNull
	public final ImageView ivRight;

	@NonNull
	public final LinearLayout llBottom;

	@NonNull
	public final TextView tvTitle;

	@NonNull
	public final ImageView ivLeft;

	@NonNull
	public final RecyclerView recyclerTasks;

	/**
	 * The parameter order is the contract with the implementing subclass. ivRight and ivLeft are
	 * both ImageView, so swapping them would still compile but bind the wrong view.
	 */
	public ActivityDialogTaskLayoutBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rlContent, ProgressWebView webView, ImageView ivRight, LinearLayout llBottom,
			TextView tvTitle, ImageView ivLeft, RecyclerView recyclerTasks) {
		// localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observed
		// fields.
		super(bindingComponent, root, localFieldCount);
		this.rlContent = rlContent;
		this.webView = webView;
		this.ivRight = ivRight;
		this.llBottom = llBottom;
		this.tvTitle = tvTitle;
		this.ivLeft = ivLeft;
		this.recyclerTasks = recyclerTasks;
	}
}
