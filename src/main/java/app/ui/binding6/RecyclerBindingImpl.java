/*
 * Shows the items of a ConsentFormItemModel in the RecyclerView that forms the whole layout,
 * handing the list to RecyclerBindings.updateItems. setViewModel raises bit 0b1 and invalidateAll
 * raises bit 0b10, and either one makes executeBindings read getItems again. onFieldChange always
 * returns false, so a new list reaches the view only after setViewModel or invalidateAll.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.form.item.ConsentFormItemModel;
import app.form.item.ConsentItemItemModel;
import lz.BindingIds;

public class RecyclerBindingImpl extends RecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    // dirty flag
    private long dirtyFlags = -1;

    public RecyclerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RecyclerBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One slot: the RecyclerView at index 0, with no observed fields.
        super(component, root, 0, (RecyclerView) bindings[0]);
        recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // The model is registered under BindingIds.item, not a viewModel id; other ids are refused
        // with false.
        if (BindingIds.item == variableId) {
            variableSet = true;
            setViewModel((ConsentFormItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ConsentFormItemModel viewModel) {
        // The model is stored before the flag is raised, so the scheduled pass reads the new one.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags inside the lock means a model set during this pass raises a fresh
            // bit and a new pass.
            this.dirtyFlags = 0;
        }
        // data binding
        List<ConsentItemItemModel> items = null;
        // model
        ConsentFormItemModel viewModel = mViewModel;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            if (viewModel != null) {
                // With no model, items stays null and updateItems receives null.
                items = viewModel.getItems();
            }
        }
        // view binding
        if ((dirtyFlags & 0b11) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
    }
}
