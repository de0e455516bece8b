package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.CustomPersonalItem;

public abstract class FragmentMineBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout c;

	@NonNull
	public final LinearLayout z;

	@NonNull
	public final LinearLayout b;

	@NonNull
	public final TextView w;

	@NonNull
	public final ImageView r;

	@NonNull
	public final ImageView p;

	@NonNull
	public final TextView v;

	@NonNull
	public final ImageView n;

	@NonNull
	public final ImageView s;

	@NonNull
	public final TextView u;

	@NonNull
	public final TextView y;

	@NonNull
	public final TextView x;

	@NonNull
	public final LinearLayout e;

	@NonNull
	public final CustomPersonalItem f;

	@NonNull
	public final CustomPersonalItem h;

	@NonNull
	public final CustomPersonalItem i;

	@NonNull
	public final CustomPersonalItem j;

	@NonNull
	public final CustomPersonalItem g;

	@NonNull
	public final CustomPersonalItem k;

	@NonNull
	public final CustomPersonalItem l;

	@NonNull
	public final CustomPersonalItem m;

	public FragmentMineBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout c,
			LinearLayout z, LinearLayout b, TextView w, ImageView r, ImageView p, TextView v, ImageView n,
			ImageView s, TextView u, TextView y, TextView x, LinearLayout e, CustomPersonalItem f,
			CustomPersonalItem h, CustomPersonalItem i, CustomPersonalItem j, CustomPersonalItem g,
			CustomPersonalItem k, CustomPersonalItem l, CustomPersonalItem m) {
		super(bindingComponent, root, localFieldCount);
		this.c = c;
		this.z = z;
		this.b = b;
		this.w = w;
		this.r = r;
		this.p = p;
		this.v = v;
		this.n = n;
		this.s = s;
		this.u = u;
		this.y = y;
		this.x = x;
		this.e = e;
		this.f = f;
		this.h = h;
		this.i = i;
		this.j = j;
		this.g = g;
		this.k = k;
		this.l = l;
		this.m = m;
	}
}
