/*
 * Holds references to five views of a voice layout plus toolbarBinding, which is the binding
 * object of an included layout rather than a view. Each field is set once in the constructor.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmebex.libcore.databinding.BindToolBarTransNewBinding;

public abstract class ActivityVoiceFkBinding extends ViewDataBinding {

	/**
	 * A nested binding; its own views are reached through its fields.
	 */
	@NonNull
	public final BindToolBarTransNewBinding toolbarBinding;

	@NonNull
	public final LinearLayout backButton;

	@NonNull
	public final EditText inputView;

	@NonNull
	public final TextView countText;

	@NonNull
	public final RecyclerView recycleList;

	@NonNull
	public final TextView copyButton;

	/**
	 * ActivityVoiceFkBindingImpl passes bindings[1] as toolbarBinding and bindings[2] to [6] as
	 * the views in this order.
	 */
	public ActivityVoiceFkBinding(Object bindingComponent, View root, int localFieldCount,
			BindToolBarTransNewBinding toolbarBinding, LinearLayout backButton, EditText inputView,
			TextView countText, RecyclerView recycleList, TextView copyButton) {
		super(bindingComponent, root, localFieldCount);
		this.toolbarBinding = toolbarBinding;
		this.backButton = backButton;
		this.inputView = inputView;
		this.countText = countText;
		this.recycleList = recycleList;
		this.copyButton = copyButton;
	}
}
