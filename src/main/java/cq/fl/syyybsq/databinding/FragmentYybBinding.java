/*
 * Holds the parts of a refreshable list layout: a SwipeRefreshLayout, a SwipeRecyclerView and the
 * binding of an included empty-state layout. The empty-state part is stored as a binding object
 * rather than a view.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalmebex.libcore.databinding.EmptyViewRecycleBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class FragmentYybBinding extends ViewDataBinding {

	@NonNull
	public final EmptyViewRecycleBinding emptyView;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	@NonNull
	public final SwipeRecyclerView recyclerView;

	/**
	 * Stores all three references exactly as passed, with no lookup of its own.
	 */
	public FragmentYybBinding(Object bindingComponent, View root, int localFieldCount,
			EmptyViewRecycleBinding emptyView, SwipeRefreshLayout refreshLayout, SwipeRecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.emptyView = emptyView;
		this.refreshLayout = refreshLayout;
		this.recyclerView = recyclerView;
	}
}
