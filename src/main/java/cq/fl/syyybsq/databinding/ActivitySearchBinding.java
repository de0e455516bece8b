/*
 * Declares the six views of the search screen: a status bar view, an EditText, an ImageView, a
 * TextView and two LinearLayouts. The root view is not exposed. The constructor stores each
 * reference once in a final, non-null field.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySearchBinding extends ViewDataBinding {

	@NonNull
	public final View statusBar;

	@NonNull
	public final EditText searchEditText;

	@NonNull
	public final ImageView clearImage;

	@NonNull
	public final TextView searchButton;

	@NonNull
	public final LinearLayout hotLayout;

	@NonNull
	public final LinearLayout historyLayout;

	/**
	 * Takes the six views in slot order 1 to 6. The root in slot 0 is not part of this list.
	 */
	public ActivitySearchBinding(Object bindingComponent, View root, int localFieldCount, View statusBar,
			EditText searchEditText, ImageView clearImage, TextView searchButton, LinearLayout hotLayout,
			LinearLayout historyLayout) {
		super(bindingComponent, root, localFieldCount);
		this.statusBar = statusBar;
		this.searchEditText = searchEditText;
		this.clearImage = clearImage;
		this.searchButton = searchButton;
		this.hotLayout = hotLayout;
		this.historyLayout = historyLayout;
	}
}
