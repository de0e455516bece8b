package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityTaskDhPlanBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout s;

	@NonNull
	public final ImageView i;

	@NonNull
	public final ImageView e;

	@NonNull
	public final ImageView j;

	@NonNull
	public final ImageView f;

	@NonNull
	public final ImageView g;

	@NonNull
	public final ImageView h;

	@NonNull
	public final TextView m;

	@NonNull
	public final TextView n;

	@NonNull
	public final TextView o;

	@NonNull
	public final TextView p;

	@NonNull
	public final TextView q;

	@NonNull
	public final RecyclerView k;

	@NonNull
	public final ImageView d;

	public ActivityTaskDhPlanBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout s,
			ImageView i, ImageView e, ImageView j, ImageView f, ImageView g, ImageView h, TextView m, TextView n,
			TextView o, TextView p, TextView q, RecyclerView k, ImageView d) {
		super(bindingComponent, root, localFieldCount);
		this.s = s;
		this.i = i;
		this.e = e;
		this.j = j;
		this.f = f;
		this.g = g;
		this.h = h;
		this.m = m;
		this.n = n;
		this.o = o;
		this.p = p;
		this.q = q;
		this.k = k;
		this.d = d;
	}
}
