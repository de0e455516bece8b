/*
 * Holds typed references to a list screen's views: a RecyclerView, a title, the root and an
 * included toolbar binding. Its subclass supplies them through the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

public abstract class ActivityVoiceFkYybBinding extends ViewDataBinding {

	@NonNull
	public final RecyclerView recycleList;

	@NonNull
	public final BindToolBarTransNewBinding toolbarBinding;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ConstraintLayout rootLayout;

	/**
	 * Stores each argument in the field of the same name. Callers must keep this parameter order.
	 */
	public ActivityVoiceFkYybBinding(Object

	bindingComponent, View root, int localFieldCount,
									 RecyclerView recycleList,  BindToolBarTransNewBinding toolbarBinding,
									 TextView titleText,  ConstraintLayout rootLayout) {
		super(bindingComponent, root, localFieldCount);
		this.recycleList = recycleList;
		this.toolbarBinding = toolbarBinding;
		this.titleText = titleText;
		this.rootLayout = rootLayout;
	}
}
