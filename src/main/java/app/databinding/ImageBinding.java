/*
 * Binds a layout whose root view is itself a SmartImageView, handed to the base class as image
 * from the one-slot mapBindings array. There are no variables or observed fields. invalidateAll
 * sets one dirty bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;

public class ImageBinding extends ImageBaseBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	private long dirtyFlags;

	public ImageBinding(DataBindingComponent component, View root) {
		this(component, root, ViewDataBinding.mapBindings(component, root, 1, includes, viewsWithIds));
	}

	private ImageBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0, (SmartImageView)bindings[0]);
		this.dirtyFlags = -1L;
		// Clearing the tag drops the marker that mapBindings used to find this view before the
		// root tag is set.
		this.image.setTag((Object)null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}
}
