/*
 * Writes the title of an item's filter chip into the text view. setItem and invalidateAll only set
 * dirty bits and request a rebind; executeBindings then snapshots and clears them and, when bit 1
 * or 2 was set, looks up the title and passes it through the data-binding text adapter. No
 * observable fields are tracked.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.analytics.limits.ChipItemModel;
import app.di12.StateCodes;
import app.content.LandeVan.FilterChip;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout container;
    private long mDirtyFlags;

    public TextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root FrameLayout and slot 1 the text view handed to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (MaterialTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Replaces the -1 above with bit 2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks a full rebind and 1 a replaced item; both fall inside the mask 3 used below.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so there is never a field change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object altModel) {
        // STATE_ERROR_FOUR is the only variable id this layout takes.
        if (StateCodes.STATE_ERROR_FOUR == variableId) {
            setItem((ChipItemModel) altModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable ChipItemModel viewModel) {
        this.mItem = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(StateCodes.STATE_ERROR_FOUR);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        FilterChip itemFilterChip = null;
        String getTitle = null;
        // Taking and clearing the flags in one locked step keeps bits set during the pass for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChipItemModel item = this.mItem;
        if ((dirtyFlags & 3L) != 0L) {
            // A null item or null chip leaves getTitle null, so the view ends up with no text.
            itemFilterChip = item != null ? item.getFilterChip() : null;
            if (itemFilterChip != null) {
                getTitle = itemFilterChip.getTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.textView, getTitle);
        }
    }
}
