/*
 * Binds a progress title item to a layout whose root is a single MaterialTextView. setItem stores
 * the item in the inherited item field and marks bit 0x1, and invalidateAll marks 0x2. When either
 * bit is set, executeBindings writes item.getText() into the text view through
 * TextViewBindingsKt.setUiText. No observable fields are tracked, so onFieldChange always reports
 * no change.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingsKt;
import app.text.TextWrapper;
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;
import di.BindingVariables;

public class ProgressTextBindingImpl extends ProgressTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.google.android.material.textview.MaterialTextView mboundView0;

    // State field.
    private long mDirtyFlags = -1L;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ProgressTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // One binding slot, for the root text view at index 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    private ProgressTextBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observable slots, consistent with onFieldChange always returning false.
        super(bindingComponent, view, 0
        );
        this.mboundView0 = (com.google.android.material.textview.MaterialTextView) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(view);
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
            // 0x2 is the full-invalidate bit. Together with 0x1 it makes up the 0x3 mask in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than item leaves variableSet false.
        if (BindingVariables.item == variableId) {
            setItem((ProgressView2ItemModel.TitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ProgressView2ItemModel.TitleItem item) {
        this.item = item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to snapshot and clear the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear together, so a setItem during this pass re-marks 0x1 for the next
            // one.
            mDirtyFlags = 0;
        }
        ProgressView2ItemModel.TitleItem item = this.item;
        TextWrapper itemTextWrapper = null;
        // For a null item the wrapper stays null. Example: setItem(null) sets 0x1, 0x1 & 0x3 is
        // nonzero, and setUiText still runs with null.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            itemTextWrapper = item.getText();
        }

        // Runs on either bit, so a full invalidate rewrites the text from the current item even if
        // it did not change.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingsKt.setUiText(this.mboundView0, itemTextWrapper);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
