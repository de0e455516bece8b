/*
 * Declares the two views exposed by a screen that has an included toolbar: the toolbar's own
 * binding object and a RecyclerView. Both fields are final and set once by the constructor, which
 * also passes the local field count up to ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

public abstract class ActivityFkBinding extends ViewDataBinding {

	@NonNull
	public final BindToolBarTransNewBinding toolBar;

	@NonNull
	public final RecyclerView recyclerList;

	public ActivityFkBinding(Object bindingComponent, View root, int localFieldCount,
			BindToolBarTransNewBinding toolBar, RecyclerView recyclerList) {
		super(bindingComponent, root, localFieldCount);
		this.toolBar = toolBar;
		this.recyclerList = recyclerList;
	}
}
