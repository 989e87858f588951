/*
 * Pushes a StoreItemModel onto the chip card views using a dirty-flag bitmask guarded by the
 * instance lock. setItem and invalidateAll mark bits and schedule a rebind. executeBindings later
 * snapshots and clears the flags and, if a relevant bit was set, reads the item's fields and
 * writes them into the chip, card, title and subtitle. No observable fields are tracked, so a
 * change inside the item shows only after setItem or invalidateAll is called again.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ChipBindings;
import app.binding.TextViewBindingsKt;
import app.di.shopping.BindingIds;
import app.imaging.ImageSource;
import app.text.TextWrapper;
import store.picker.StoreItemModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public class ChipCardBindingImpl extends ChipCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 1 means the item changed and bit 2 means a full rebind. Starting at -1 sets every bit,
     * so hasPendingBindings reports true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ChipCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChipCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings filled four slots: slot 0 is the card at the root, 1 the subtitle, 2 the
        // title and 3 the chip, and these casts depend on that order.
        super(bindingComponent, root, 0, (Chip) bindings[3], (MaterialCardView) bindings[0],
            (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        this.chip.setTag(null);
        this.card.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
            // Overwrites rather than ORs, so a pending item bit is dropped, but bit 2 alone still
            // passes the mask-3 check in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((StoreItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable StoreItemModel item) {
        this.item = item;
        synchronized (this) {
            // Example: right after construction the flags are 2; this makes them 3, and the next
            // executeBindings sees 3 & 3 != 0 and applies the item.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means a setItem that arrives during the
            // rebind sets a fresh bit and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        StoreItemModel item = this.item;
        String description = null;
        TextWrapper subtitleText = null;
        String titleText = null;
        Integer subtitleIconResource = null;
        ImageSource imageSource = null;
        boolean checked = false;
        int subtitleIcon = 0;

        if ((dirtyFlags & 3L) != 0) {
            // With a null item every value keeps its default, so the views receive null texts, an
            // unchecked card and icon 0.
            if (item != null) {
                description = item.getDescription();
                subtitleText = item.getStoreSelectionStateText();
                titleText = item.getStoreName();
                subtitleIconResource = item.getStoreSelectionStateIcon();
                imageSource = item.getAvailabilityStateIcon();
                checked = item.isHighlighted();
            }

            // safeUnbox turns a null icon resource, including the null-item case, into 0 before it
            // reaches setStartDrawable.
            subtitleIcon = ViewDataBinding.safeUnbox(subtitleIconResource);
        }

        if ((dirtyFlags & 3L) != 0) {
            ChipBindings.setChipIconFrom(this.chip, imageSource);
            TextViewBindingsKt.setText(this.chip, description);
            this.card.setChecked(checked);
            TextViewBindingsKt.setText(this.titleText, titleText);
            TextViewBindingsKt.setStartDrawable(this.subtitleText, subtitleIcon);
            TextViewBindingsKt.setUiText(this.subtitleText, subtitleText);
        }
    }
}
