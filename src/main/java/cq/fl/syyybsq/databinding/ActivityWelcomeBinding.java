/*
 * Binds the welcome screen's root container and frame, and exposes a view model field that callers
 * assign through the subclass.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cq.fl.syyybsq.mvvm.welcome.WelcomeActivityViewModel;

public abstract class ActivityWelcomeBinding extends ViewDataBinding {

	/**
	 * Assigned by the subclass's setViewModel; it stays null until that call is made.
	 */
	@Bindable
	public WelcomeActivityViewModel viewModel;

	@NonNull
	public final android.widget.FrameLayout rootFrame;

	@NonNull
	public final RelativeLayout contentLayout;

	public ActivityWelcomeBinding(Object bindingComponent, View root, int localFieldCount,
									 FrameLayout rootFrame,
									 RelativeLayout contentLayout) {
		super(bindingComponent, root, localFieldCount);
		this.rootFrame = rootFrame;
		this.contentLayout = contentLayout;
	}
}
