/*
 * Binds one store chip: the item's store name becomes the chip text, and a chip click is forwarded
 * to the item's onChipClick. Pending work lives in mDirtyFlags, where bit 0x1 marks a new item and
 * bit 0x2 a full invalidation. setItem and invalidateAll set bits and request a rebind, and
 * executeBindings later reads and clears the bits under the same lock before it touches any view.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di.shopping.BindingIds;
import app.shoppinglist.items.ListItemModel;

import com.google.android.material.chip.Chip;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.ClickHandler;

public class ChipBinding extends ChipBaseBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the first executeBindings applies both the text and the click
     * listener.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout frame;
    private final Chip chip;
    private final View.OnClickListener onChipClick;

    public ChipBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChipBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.chip = (Chip) bindings[1];
        this.chip.setTag(null);
        setRootTag(view);
        this.onChipClick = new ClickHandler(this, 1);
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
            // Replaces the flags rather than ORing them, so a full rebind reapplies both the text
            // and the listener, because the 0x3 mask in executeBindings includes this bit.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ListItemModel.StoreChipItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final ListItemModel.StoreChipItemModel item = this.item;
        // A click that arrives before any item is set, or after the item is set to null, does
        // nothing.
        boolean itemModelJavaLangObjectNull = (item != null);
        if (itemModelJavaLangObjectNull) {
            item.onChipClick();
        }
    }

    @Override
    public void setItem(ListItemModel.StoreChipItemModel Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.item);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Because the flags are cleared under the lock, a setItem that runs after this point
            // sets a fresh bit and causes another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        final ListItemModel.StoreChipItemModel item = this.item;
        String storeName = null;
        long itemModelJavaLangObjectNull = dirtyFlags & 0x3L;
        // Example: after setItem alone the flags are 0x1, so the text is updated but the listener
        // is not reattached; a null item sets the text to null.
        if (itemModelJavaLangObjectNull != 0) {
            if (item != null) {
                storeName = item.getStoreName();
            }
            TextViewBindingAdapter.setText(this.chip, storeName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.chip.setOnClickListener(this.onChipClick);
        }
    }

}
