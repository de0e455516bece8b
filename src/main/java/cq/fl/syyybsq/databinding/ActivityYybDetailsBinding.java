/*
 * Holds non-null references to the parts of a details screen. These are a RelativeLayout root, two
 * included bindings (titleBar and layoutEmpty), a SwipeRefreshLayout around a RefreshRecycleView,
 * and a set of ImageViews and TextViews. The header views show name, id, date, like, collect and
 * listen counts, a tip and a delay row. There is also a FrameLayout container. All fields are
 * final and assigned only in the constructor, which an extending class must call with every
 * reference already found.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.BindSysToolBarBinding;
import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;
import com.jalmebex.widget.RefreshRecycleView;

public abstract class ActivityYybDetailsBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	/**
	 * Included binding typed BindSysToolBarBinding; its views are reached through its own fields.
	 */
	@NonNull
	public final BindSysToolBarBinding titleBar;

	/**
	 * A second included binding, separate from the refresh list below.
	 */
	@NonNull
	public final EmptyViewRecycleBinding layoutEmpty;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final ImageView ivCover;

	@NonNull
	public final TextView tvName;

	@NonNull
	public final TextView tvId;

	@NonNull
	public final TextView tvDate;

	@NonNull
	public final ImageView ivLike;

	@NonNull
	public final TextView tvLikeCount;

	@NonNull
	public final ImageView ivCollect;

	@NonNull
	public final TextView tvCollectCount;

	@NonNull
	public final TextView tvListenCount;

	@NonNull
	public final ImageView ivTip;

	@NonNull
	public final TextView tvTip;

	/**
	 * layoutDelay groups tvDelay and ivCloseDelay, which are listed right after it.
	 */
	@NonNull
	public final LinearLayout layoutDelay;

	@NonNull
	public final TextView tvDelay;

	@NonNull
	public final ImageView ivCloseDelay;

	@NonNull
	public final FrameLayout adContainer;

	/**
	 * RefreshRecycleView is a custom widget from com.jalmebex.widget, typed here by its own class.
	 */
	@NonNull
	public final RefreshRecycleView recyclerView;

	/**
	 * The twenty references arrive by position, so a caller must pass them in exactly this order;
	 * reordering two parameters of the same type compiles but swaps the views.
	 */
	public ActivityYybDetailsBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rootLayout, BindSysToolBarBinding titleBar, EmptyViewRecycleBinding layoutEmpty,
			SwipeRefreshLayout swipeRefresh, ImageView ivCover, TextView tvName, TextView tvId, TextView tvDate,
			ImageView ivLike, TextView tvLikeCount, ImageView ivCollect, TextView tvCollectCount,
			TextView tvListenCount, ImageView ivTip, TextView tvTip, LinearLayout layoutDelay, TextView tvDelay,
			ImageView ivCloseDelay, FrameLayout adContainer, RefreshRecycleView recyclerView) {
		// localFieldCount comes from the caller and sets the observable slots available to the
		// base binding.
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.titleBar = titleBar;
		this.layoutEmpty = layoutEmpty;
		this.swipeRefresh = swipeRefresh;
		this.ivCover = ivCover;
		this.tvName = tvName;
		this.tvId = tvId;
		this.tvDate = tvDate;
		this.ivLike = ivLike;
		this.tvLikeCount = tvLikeCount;
		this.ivCollect = ivCollect;
		this.tvCollectCount = tvCollectCount;
		this.tvListenCount = tvListenCount;
		this.ivTip = ivTip;
		this.tvTip = tvTip;
		this.layoutDelay = layoutDelay;
		this.tvDelay = tvDelay;
		this.ivCloseDelay = ivCloseDelay;
		this.adContainer = adContainer;
		this.recyclerView = recyclerView;
	}
}
