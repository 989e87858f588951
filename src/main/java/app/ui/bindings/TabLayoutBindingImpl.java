/*
 * Binds a layout that holds a tab bar, a view pager and an included toolbar. This binding pushes
 * no values of its own and only carries the toolbar binding along. mDirtyFlags records a full
 * refresh or a toolbar change. executeBindings clears the flags and runs the toolbar's pending
 * bindings.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import loyalty2.BindingVariables;
import loyalty2.IdRes;

public class TabLayoutBindingImpl extends TabLayoutBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Four slots: 0 is the root, 1 the toolbar from the root's include, and 2 and 3 the tab
        // bar and view pager, found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(
            0, new String[] { "include_toolbar_default" }, new int[] { 1 },
            new int[] { app.injection.LayoutIds.TOOLBAR_DEFAULT }
        );
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdRes.tabLayout, 2);
        VIEW_IDS.put(IdRes.viewPager, 3);
    }

    /**
     * Bits: 0x1 toolbar, 0x2 full refresh.
     */
    private long mDirtyFlags = -1L;

    public TabLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private TabLayoutBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // One observed slot, used by the toolbar.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.tabs.TabLayout) bindings[2], (app.bindings.StatusBarViewBinding) bindings[1], (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        rootLayout.setTag(null);
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // A full refresh also invalidates the toolbar.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores none of them.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the toolbar binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Clearing the flags ends this binding's pending state; the toolbar's own bindings run
        // next.
        executeBindingsOn(this.toolbar);
    }
}
