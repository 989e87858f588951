/*
 * Feeds the store list of an AvailabilityItem.StoresItemModel into the root RecyclerView. setItem
 * and invalidateAll record dirty bits under the instance lock and schedule a rebind.
 * executeBindings then clears the bits, takes getStores() from the item and passes the list to
 * RecyclerBindings.updateItems.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.availability.AvailabilityItem;
import app.binding.RecyclerBindings;
import app.di.shopping.BindingIds;
import store.picker.StoreItemModel;

import java.util.List;

public class RecyclerListBindingImpl extends RecyclerListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks everything pending from construction; bit 1 is set by setItem and bit 2 by
     * invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RecyclerListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RecyclerView is the layout root, in slot 0 of the single-slot array.
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the same item are not picked up until setItem
        // or invalidateAll runs again.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((AvailabilityItem.StoresItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable AvailabilityItem.StoresItemModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a setItem arriving during the
            // rebind sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AvailabilityItem.StoresItemModel item = this.item;
        List<StoreItemModel> items = null;

        if ((dirtyFlags & 3L) != 0) {
            // With a null item, updateItems receives a null list.
            if (item != null) {
                items = item.getStores();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
    }
}
