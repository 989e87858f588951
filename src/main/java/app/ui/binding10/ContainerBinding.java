/*
 * Abstract binding for a layout whose root is a single FrameLayout, exposed as the public
 * container field for subclasses to fill.
 */
package app.ui.binding10;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
	public final FrameLayout container;

	protected ContainerBinding(Object _bindingComponent, View _root,
			int _localFieldCount, FrameLayout container) {
		super(_bindingComponent, _root, _localFieldCount);
		this.container = container;
	}
}
