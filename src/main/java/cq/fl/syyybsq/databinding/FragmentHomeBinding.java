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
	public final RelativeLayout j;

	@NonNull
	public final LinearLayout o;

	@NonNull
	public final LinearLayout n;

	@NonNull
	public final ImageView i;

	@NonNull
	public final Banner d;

	@NonNull
	public final LinearLayout f;

	@NonNull
	public final LinearLayout g;

	@NonNull
	public final SlidingTabLayout k;

	@NonNull
	public final ViewPager m;

	@NonNull
	public final ImageView e;

	@NonNull
	public final ImageView h;

	public FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout j,
			LinearLayout o, LinearLayout n, ImageView i, Banner d, LinearLayout f, LinearLayout g, SlidingTabLayout k,
			ViewPager m, ImageView e, ImageView h) {
		super(bindingComponent, root, localFieldCount);
		this.j = j;
		this.o = o;
		this.n = n;
		this.i = i;
		this.d = d;
		this.f = f;
		this.g = g;
		this.k = k;
		this.m = m;
		this.e = e;
		this.h = h;
	}
}
