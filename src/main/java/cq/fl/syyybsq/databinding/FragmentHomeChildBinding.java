/*
 * Abstract binding type for a layout with a root RelativeLayout, an included
 * EmptyViewRecycleBinding, a SwipeRefreshLayout and a RecyclerView, all fixed in the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;

public abstract class FragmentHomeChildBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout contentLayout;

	/**
	 * This is a nested binding object rather than a view; the Impl's include table places its
	 * layout inside the root at slot 0.
	 */
	@NonNull
	public final EmptyViewRecycleBinding emptyViewBinding;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final RecyclerView recyclerView;

	public FragmentHomeChildBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout contentLayout, EmptyViewRecycleBinding emptyViewBinding, SwipeRefreshLayout swipeRefresh,
			RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.emptyViewBinding = emptyViewBinding;
		this.swipeRefresh = swipeRefresh;
		this.recyclerView = recyclerView;
	}
}
