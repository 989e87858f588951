/*
 * Shows a hint from a ListItemModel.HintItemModel on the single HintView that forms the layout
 * root. setItem marks the item bit, notifies the item property and schedules a rebind.
 * executeBindings takes and clears the dirty flags, pulls the HintData from the item and hands it
 * to showHint.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.items.ListItemModel;
import app.di.shopping.BindingIds;
import ui.hint.HintViewExtensionsKt;

import de.braletix.app.style.ui.hint.HintView;

public class HintBindingImpl extends HintBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The root view itself, found in the only slot that mapBindings is asked to fill.
     */
    @NonNull
    private final HintView hintView;

    /**
     * -1 sets every bit, so hasPendingBindings is true from the start; bit 1 tracks setItem and
     * bit 2 tracks invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public HintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private HintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        hintView = (HintView) bindings[0];
        hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the item never trigger a rebind
        // on their own.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ListItemModel.HintItemModel) variable);
        } else {
            variableSet = false;
        }
        // Returns false for any id other than item, telling the caller the variable was not
        // accepted.
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ListItemModel.HintItemModel item) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ListItemModel.HintItemModel item = this.item;
        HintView.HintData hint = null;

        if ((dirtyFlags & 3L) != 0) {
            // With a null item, showHint is called with null HintData.
            if (item != null) {
                hint = item.getData();
            }
        }

        if ((dirtyFlags & 3) != 0) {
            HintViewExtensionsKt.showHint(this.hintView, hint);
        }
    }
}
