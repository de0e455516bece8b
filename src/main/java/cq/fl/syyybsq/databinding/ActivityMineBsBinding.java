/*
 * Declares the views of a screen that includes two layouts, a system-style toolbar and an
 * empty-state view, each exposed as its own binding object. It also declares a SwipeRefreshLayout
 * and the RecyclerView it wraps. The constructor assigns all four final fields once and passes the
 * local field count up to ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.BindSysToolBarBinding;
import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;

public abstract class ActivityMineBsBinding extends ViewDataBinding {

	@NonNull
	public final BindSysToolBarBinding toolBar;

	@NonNull
	public final EmptyViewRecycleBinding emptyViewRecycle;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final RecyclerView recyclerMine;

	public ActivityMineBsBinding(Object bindingComponent, View root, int localFieldCount,
			BindSysToolBarBinding toolBar, EmptyViewRecycleBinding emptyViewRecycle, SwipeRefreshLayout swipeRefresh,
			RecyclerView recyclerMine) {
		super(bindingComponent, root, localFieldCount);
		this.toolBar = toolBar;
		this.emptyViewRecycle = emptyViewRecycle;
		this.swipeRefresh = swipeRefresh;
		this.recyclerMine = recyclerMine;
	}
}
