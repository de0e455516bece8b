/*
 * Declares the three views of the main screen: a RelativeLayout root, a NoScrollViewPager and a
 * RecyclerView. All three are final, non-null references assigned once by the constructor from
 * views the subclass supplies.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.widget.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final NoScrollViewPager pager;

	@NonNull
	public final RecyclerView recycler;

	public ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rootLayout, NoScrollViewPager pager, RecyclerView recycler) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.pager = pager;
		this.recycler = recycler;
	}
}
