/*
 * Keeps a RecyclerView's items in step with the view model's menu-item LiveData. Setting the view
 * model marks bit 0x2, a new value from the observed LiveData marks 0x1 through onFieldChange, and
 * invalidateAll marks 0x4. Any of these makes executeBindings re-read getMenuItems(), move the
 * LiveData observation to the current instance and hand the list's current value to
 * RecyclerBindings.updateItems.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.RecyclerBindings;
import di.BindingVariables;
import ui.bottomsheet.menu.BottomSheetMenuItemModel;

import java.util.List;

public class ListBindingImpl extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // State field.
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the menu-item LiveData that executeBindings registers.
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<ui.bottomsheet.menu.BottomSheetMenuItemModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(LiveData<List<BottomSheetMenuItemModel>> items, int fieldId) {
        // Only a change reported as _all sets 0x1. Returning true is what makes ViewDataBinding
        // schedule another executeBindings.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public ListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // One binding slot, for the RecyclerView at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.recyclerView.setTag(null);

        setRootTag(view);
        // No click wrapper is needed here, so the constructor goes straight to invalidating.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone passes the 0x7 mask, so the first pass runs even before a view model is
            // set, and it passes null to updateItems.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than viewModel leaves variableSet false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((ui.bottomsheet.menu.BottomSheetMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ui.bottomsheet.menu.BottomSheetMenuViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Set under the lock that executeBindings also uses to snapshot and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together, so a change arriving during this pass re-marks its bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        ui.bottomsheet.menu.BottomSheetMenuViewModel viewModel = this.viewModel;
        java.util.List<ui.bottomsheet.menu.BottomSheetMenuItemModel> viewModelGetMenuItemsValue = null;
        androidx.lifecycle.LiveData<java.util.List<ui.bottomsheet.menu.BottomSheetMenuItemModel>> viewModelGetMenuItems = null;

        // Every bit leads to the same full read. A LiveData update alone (0x1) still calls
        // getMenuItems() again before reading the value.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.getMenuItems()
                viewModelGetMenuItems = viewModel.getMenuItems();
            }
            // Called even with null: null drops the observer on the previously registered
            // LiveData, and a different instance replaces it, so only the current view model's
            // list is watched. LiveData is observed only once a lifecycle owner is set on this
            // binding.
            updateLiveDataRegistration(0, viewModelGetMenuItems);

            // The value stays null when the view model or its LiveData is null, and getValue may
            // itself return null.
            if (viewModelGetMenuItems != null) {
                // read viewModel.getMenuItems().getValue()
                viewModelGetMenuItemsValue = viewModelGetMenuItems.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // updateItems receives null in each of those null cases, as well as the actual list.
            RecyclerBindings.updateItems(this.recyclerView, viewModelGetMenuItemsValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.menuItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
