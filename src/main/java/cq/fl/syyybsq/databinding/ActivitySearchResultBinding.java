/*
 * Declares the six views of the search result screen: a status bar view, a search icon, an
 * EditText, a title TextView, a SlidingTabLayout and a ViewPager for the results. The constructor
 * stores each reference once in a final, non-null field and passes the local field count up to
 * ViewDataBinding.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivitySearchResultBinding extends ViewDataBinding {

	@NonNull
	public final View statusBar;

	@NonNull
	public final ImageView searchIcon;

	@NonNull
	public final EditText searchEditText;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final SlidingTabLayout tabLayout;

	@NonNull
	public final ViewPager resultPager;

	/**
	 * The subclass must pass the views in this order. A field's type determines the cast the
	 * subclass applies to its slot.
	 */
	public ActivitySearchResultBinding(Object bindingComponent, View root, int localFieldCount, View statusBar,
			ImageView searchIcon, EditText searchEditText, TextView titleText, SlidingTabLayout tabLayout,
			ViewPager resultPager) {
		super(bindingComponent, root, localFieldCount);
		this.statusBar = statusBar;
		this.searchIcon = searchIcon;
		this.searchEditText = searchEditText;
		this.titleText = titleText;
		this.tabLayout = tabLayout;
		this.resultPager = resultPager;
	}
}
