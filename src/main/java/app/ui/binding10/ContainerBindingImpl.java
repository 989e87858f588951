/*
 * Concrete binding for the single-FrameLayout layout. It maps the root into one slot and has no
 * variables or observed fields. Its only state is a dirty-flag word: invalidateAll sets it and
 * requests a rebind, and executeBindings clears it.
 */
package app.ui.binding10;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class ContainerBindingImpl extends ContainerBinding {

	private static final IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	public ContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}

	private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (FrameLayout) bindings[0]
		);
		this.container.setTag(null);
		setRootTag(root);
		this.invalidateAll();
	}

	/**
	 * Starts with every bit set, so hasPendingBindings reports true until the constructor's
	 * invalidateAll narrows the flags to 0x1.
	 */
	private long dirtyFlags = 0xffffffffffffffffL;

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return true;
	}

	@Override
	protected void executeBindings() {
		// No view takes a value, so the pass only clears the flags, and hasPendingBindings then
		// reports false.
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
