/*
 * Concrete binding for the plain frame layout, which has no variables. Its one dirty bit only
 * records that a pass is pending. executeBindings clears that bit without touching any view.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBindingImpl extends FrameLayoutBinding {

	private static final ViewDataBinding.IncludedLayouts includes;
	private static final SparseIntArray sparseViews;

	// bit 0: full rebind requested
	private long mDirtyFlags;

	public FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View view)
	{
		// One mapped view, the FrameLayout at index 0.
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, sparseViews));
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only one bit exists here because there is no item bit. hasPendingBindings stays true
			// until the scheduled pass clears it.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	protected void executeBindings() {
		// There is nothing to bind, so the pass only resets the flags under the lock.
		synchronized (this) {
			this.mDirtyFlags = 0;
		}
	}

	private FrameLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (FrameLayout) bindings[0]);
		// Replaced by 1 when invalidateAll runs at the end of the constructor.
		this.mDirtyFlags = -1;
		this.frame.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	static {
		includes = null;
		sparseViews = null;
	}


	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// With zero observable fields registered there is no change to handle.
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object data) {
		// Every variable id is reported as handled, although no value is stored.
		return true;
	}
}
