/*
 * Binds the tabbed screen. It holds no variables of its own, so its only work is keeping the
 * included toolbar binding in step: pending checks, invalidation, the lifecycle owner and
 * executeBindings are each forwarded to the toolbar. Bit 0x1 records a toolbar change and bit 0x2
 * a full rebind, and executeBindings clears both without reading them.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.di8.BR;
import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;

public class TabsLayoutBinding extends TabsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds;
    static {
        // The container at index 0 includes the toolbar layout, whose binding fills slot 1.
        includes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{1}, new int[]{di.LayoutIds.toolbarLayout});
        viewsWithIds = new SparseIntArray();
        // Tab layout and pager are located by id into slots 2 and 3.
        viewsWithIds.put(InstoreSectionMapIds.tabLayout, 2);
        viewsWithIds.put(InstoreSectionMapIds.viewPager, 3);
    }
    private long mDirtyFlags = -1L;

    public TabsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TabsLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: slot 0, the toolbar.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (app.bindings.StatusBarViewBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            );
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the toolbar still has work, even with no local bits
        // set.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x2 marks a full rebind. executeBindings ignores the value, so this only
                // makes hasPendingBindings report true until the next pass.
                mDirtyFlags = 2L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar's LiveData observers follow the same lifecycle owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing, since this layout reads no variables.
        return true;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bits are cleared without being read, because no view here depends on them.
            mDirtyFlags = 0;
        }
        // Every pass runs the toolbar's own pending bindings.
        executeBindingsOn(this.toolbar);
    }
}
