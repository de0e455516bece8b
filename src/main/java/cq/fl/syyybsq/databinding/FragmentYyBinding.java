/*
 * Holds the parts of a refreshable list layout: a SwipeRefreshLayout, a RecyclerView and the
 * binding of an included empty-state layout. The empty-state part is kept as a whole binding
 * object rather than a view.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;

public abstract class FragmentYyBinding extends ViewDataBinding {

	@NonNull
	public final EmptyViewRecycleBinding emptyViewBinding;

	@NonNull
	public final SwipeRefreshLayout swipeRefresh;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * The included binding arrives already built by the caller, along with the two views.
	 */
	public FragmentYyBinding(Object bindingComponent, View root, int localFieldCount,
			EmptyViewRecycleBinding emptyViewBinding, SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.emptyViewBinding = emptyViewBinding;
		this.swipeRefresh = swipeRefresh;
		this.recyclerView = recyclerView;
	}
}
