/*
 * Exposes the single ProgressWebView of the web fragment layout as a public final field set once
 * by the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.widget.ProgressWebView;

public abstract class FragmentWebBinding extends ViewDataBinding {

	@NonNull
	public final ProgressWebView webView;

	public FragmentWebBinding(Object bindingComponent, View root, int localFieldCount, ProgressWebView webView) {
		super(bindingComponent, root, localFieldCount);
		this.webView = webView;
	}
}
