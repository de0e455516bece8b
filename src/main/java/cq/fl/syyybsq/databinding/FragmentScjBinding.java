/*
 * Holds typed references to the eight views of the "scj" layout: a root RelativeLayout, a divider,
 * a title frame, a SlidingTabLayout and its container, a subtitle, a left image and a ViewPager.
 * Callers reach these views through the fields without searching the tree.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

public abstract class FragmentScjBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout rootLayout;

	@NonNull
	public final View divider;

	@NonNull
	public final FrameLayout titleView;

	@NonNull
	public final SlidingTabLayout slidingTabs;

	@NonNull
	public final LinearLayout tabContainer;

	@NonNull
	public final TextView subtitleView;

	@NonNull
	public final ImageView leftImage;

	@NonNull
	public final ViewPager pager;

	/**
	 * Forwards the binding component, root and observed field count to ViewDataBinding, then
	 * stores each view. It performs no lookups, so the caller must pass views already found in the
	 * inflated tree.
	 */
	public FragmentScjBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout rootLayout, View divider, FrameLayout titleView, SlidingTabLayout slidingTabs,
			LinearLayout tabContainer, TextView subtitleView, ImageView leftImage, ViewPager pager) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.divider = divider;
		this.titleView = titleView;
		this.slidingTabs = slidingTabs;
		this.tabContainer = tabContainer;
		this.subtitleView = subtitleView;
		this.leftImage = leftImage;
		this.pager = pager;
	}
}
