/*
 * Declares the views of a screen with an included toolbar: a RelativeLayout root, the toolbar's
 * binding object and a SwipeRecyclerView. The three final fields are assigned once by the
 * constructor, which passes the local field count up to ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class ActivityMyFkBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final BindToolBarTransNewBinding toolBar;

	@NonNull
	public final SwipeRecyclerView swipeRecycler;

	public ActivityMyFkBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rootLayout, BindToolBarTransNewBinding toolBar, SwipeRecyclerView swipeRecycler) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.toolBar = toolBar;
		this.swipeRecycler = swipeRecycler;
	}
}
