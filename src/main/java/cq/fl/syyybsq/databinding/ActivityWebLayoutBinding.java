/*
 * Holds typed references to the views of a web page screen: a top bar, back button, two text
 * views, a divider and a progress web view. The subclass resolves them and passes them into the
 * constructor, which stores them in final fields.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.ProgressWebView;

public abstract class ActivityWebLayoutBinding extends ViewDataBinding {

	@NonNull
	public final RelativeLayout topLayout;

	@NonNull
	public final RelativeLayout bottomLayout;

	@NonNull
	public final ImageView backImage;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView subtitleText;

	@NonNull
	public final View divider;

	@NonNull
	public final ProgressWebView webView;

	/**
	 * The parameter order must match what the subclass passes. Here bottomLayout comes second,
	 * while the subclass takes it from array slot 0, the root.
	 */
	public ActivityWebLayoutBinding(Object bindingComponent, View root, int localFieldCount,
									   RelativeLayout topLayout,
									   RelativeLayout bottomLayout,
									   ImageView backImage,  TextView titleText,  TextView subtitleText,
									   View divider,  ProgressWebView webView) {
		super(bindingComponent, root, localFieldCount);
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.backImage = backImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
		this.webView = webView;
	}
}
