/*
 * Holds non-null references to twelve views of a video layout: a title bar, ivVoice, a
 * CustomVideoView, and three parallel groups named Qq, Yx and Xfc. Each group has a LinearLayout,
 * a TextView and a plain View. The fields are final and set once by the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.CustomVideoView;

public abstract class ActivityVideoTeachBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout titleBar;

	@NonNull
	public final ImageView ivVoice;

	@NonNull
	public final LinearLayout layoutQq;

	@NonNull
	public final TextView tvQq;

	/**
	 * Typed as plain View, so only View methods are available on it without a cast.
	 */
	@NonNull
	public final View lineQq;

	@NonNull
	public final LinearLayout layoutYx;

	@NonNull
	public final TextView tvYx;

	@NonNull
	public final View lineYx;

	@NonNull
	public final LinearLayout layoutXfc;

	@NonNull
	public final TextView tvXfc;

	@NonNull
	public final View lineXfc;

	@NonNull
	public final CustomVideoView videoView;

	/**
	 * ActivityVideoTeachBindingImpl passes bindings[1] through bindings[12] in this order, so each
	 * group stays in layout, text, line sequence; changing one side alone breaks the casts.
	 */
	public ActivityVideoTeachBinding(Object bindingComponent, View root, int localFieldCount,
			RelativeLayout titleBar, ImageView ivVoice, LinearLayout layoutQq, TextView tvQq, View lineQq,
			LinearLayout layoutYx, TextView tvYx, View lineYx, LinearLayout layoutXfc, TextView tvXfc, View lineXfc,
			CustomVideoView videoView) {
		super(bindingComponent, root, localFieldCount);
		this.titleBar = titleBar;
		this.ivVoice = ivVoice;
		this.layoutQq = layoutQq;
		this.tvQq = tvQq;
		this.lineQq = lineQq;
		this.layoutYx = layoutYx;
		this.tvYx = tvYx;
		this.lineYx = lineYx;
		this.layoutXfc = layoutXfc;
		this.tvXfc = tvXfc;
		this.lineXfc = lineXfc;
		this.videoView = videoView;
	}
}
