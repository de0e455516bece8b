/*
 * Abstract binding type holding the home layout's root RelativeLayout and ten named child views as
 * public final fields, assigned once in the constructor. The children include a Banner, a
 * SlidingTabLayout and a ViewPager.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.youth.banner.Banner;

public abstract class FragmentHomeBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout homeRoot;

	@NonNull
	public final LinearLayout homeTopBar;

	@NonNull
	public final LinearLayout homeSearchBar;

	@NonNull
	public final ImageView ivHomeSign;

	/**
	 * Only the field types of Banner and SlidingTabLayout matter here; no method of theirs is
	 * called in this class.
	 */
	@NonNull
	public final Banner homeBanner;

	@NonNull
	public final LinearLayout homeEntryBsq;

	@NonNull
	public final LinearLayout homeEntryXfc;

	@NonNull
	public final SlidingTabLayout homeTabs;

	@NonNull
	public final ViewPager homePager;

	@NonNull
	public final ImageView ivHomePrize;

	@NonNull
	public final ImageView ivHomePrizeClose;

	/**
	 * Arguments after localFieldCount are positional and must match the slot order
	 * FragmentHomeBindingImpl uses, from bindings[0] for homeRoot through bindings[10] for
	 * ivHomePrizeClose. Swapping two parameters of the same type would silently bind the wrong
	 * view.
	 */
	public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout homeRoot,
			LinearLayout homeTopBar, LinearLayout homeSearchBar, ImageView ivHomeSign, Banner homeBanner, LinearLayout homeEntryBsq, LinearLayout homeEntryXfc, SlidingTabLayout homeTabs,
			ViewPager homePager, ImageView ivHomePrize, ImageView ivHomePrizeClose) {
		super(bindingComponent, root, localFieldCount);
		this.homeRoot = homeRoot;
		this.homeTopBar = homeTopBar;
		this.homeSearchBar = homeSearchBar;
		this.ivHomeSign = ivHomeSign;
		this.homeBanner = homeBanner;
		this.homeEntryBsq = homeEntryBsq;
		this.homeEntryXfc = homeEntryXfc;
		this.homeTabs = homeTabs;
		this.homePager = homePager;
		this.ivHomePrize = ivHomePrize;
		this.ivHomePrizeClose = ivHomePrizeClose;
	}
}
