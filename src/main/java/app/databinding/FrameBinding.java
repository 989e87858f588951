/*
 * Binds a layout whose only mapped view is a root FrameLayout, with no variables and no observed
 * fields. The public constructor maps the root into a one-slot array and the private one takes
 * slot 0 as the frame. Each rebind just clears the single dirty bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends BaseBinding {
	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds = null;
	private final FrameLayout rootFrame;
	private long dirtyFlags;

	public FrameBinding(DataBindingComponent component, View root) {
		// With one slot, no includes and no extra view ids, bindings[0] is the root frame itself.
		this(component, root, ViewDataBinding.mapBindings(component, root, 1, includes, viewsWithIds));
	}

	private FrameBinding(DataBindingComponent component, View root, Object[] bindings) {
		super(component, root, 0);
		// Starting at -1 sets every bit, and invalidateAll then narrows it to the one bit this
		// binding uses.
		this.dirtyFlags = -1L;
		this.rootFrame = (FrameLayout)bindings[0];
		this.rootFrame.setTag((Object)null);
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
		// Reports any variable id as handled, although nothing is stored.
		return true;
	}
}
