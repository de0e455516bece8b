/*
 * Holds typed references to the views of a member web screen. It has the same set of view types as
 * the plain web layout, but the web view comes first in the constructor. The subclass passes each
 * view in once, and it is stored in a final field.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.ProgressWebView;

public abstract class ActivityWebVipLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ProgressWebView webView;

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

	/**
	 * Arguments are stored by name. The subclass passes the web view from slot 6 first and the
	 * root from slot 0 as bottomLayout.
	 */
	public ActivityWebVipLayoutBinding(Object bindingComponent, View root, int localFieldCount,
									   ProgressWebView webView,  RelativeLayout topLayout,
									   RelativeLayout bottomLayout,  ImageView backImage,
									   TextView titleText,  TextView subtitleText,  View divider) {
		super(bindingComponent, root, localFieldCount);
		this.webView = webView;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.backImage = backImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.divider = divider;
	}
}
