/*
 * Base binding for a layout with no named views or variables; it forwards the root and the field
 * count.
 */
package cq.fl.syyybsq.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class XfcPageItemOneBinding extends ViewDataBinding {

	public XfcPageItemOneBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}
}
