/*
 * Binds a ChipsContentItemModel to a layout with a single RecyclerView: the chip list becomes the
 * list's items and the has-chips flag sets its visibility. setItem and invalidateAll mark
 * dirtyFlags under the instance lock and request a rebind, and executeBindings takes and clears
 * the flags, then reads the model once.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import factory.BindingIds;
import app.feed.items.ChipsContentItemModel;
import app.card.model.TargetContentChipItemModel;

public class SimpleListBinding extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // bit 0: item set, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public SimpleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, which holds the RecyclerView passed to ListBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    private SimpleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
        this.list.setTag(null);

        setRootTag(root);
        // Sets bit 1 and schedules the first bind, so the list gets a null item list and false
        // visibility until an item arrives.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 replaces any pending bit 0, since both make executeBindings rewrite the list.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a non-null value of another type fails the cast.
        if (BindingIds.item == variableId) {
            setItem((ChipsContentItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable ChipsContentItemModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            // Copying and clearing under the lock lets a concurrent setItem leave a bit for one
            // more pass.
            this.dirtyFlags = 0;
        }
        ChipsContentItemModel Item = item;
        boolean chipsVisible = false;
        List<TargetContentChipItemModel> chips = null;
        // A null item passes a null chip list and false visibility.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                chips = Item.getChips();
                chipsVisible = Item.getHasChips();
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            // The items are replaced before the visibility is set, so a hidden list still holds
            // the new chips.
            RecyclerBindings.updateItems(this.list, chips);
            ViewBindingsKt.setVisible(this.list, chipsVisible);
        }
    }
}
