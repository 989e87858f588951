/*
 * Declares the abstract binding type for a store chip layout: the static inflate methods build it
 * from LayoutIds.storeChip, and subclasses implement setItem to push a StoreChipItemModel into the
 * views. The item field is state that concrete bindings read when rebinding and when handling
 * clicks.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di.shopping.LayoutIds;
import app.shoppinglist.items.ListItemModel;

public abstract class ChipBaseBinding extends ViewDataBinding {

    protected ListItemModel.StoreChipItemModel item;

    protected ChipBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ChipBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChipBaseBinding inflate(LayoutInflater inflater,
                                          ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds only if the layout's binding class extends ChipBaseBinding; otherwise a
        // ClassCastException is thrown.
        return (ChipBaseBinding) ViewDataBinding.inflateInternal
                (inflater, LayoutIds.storeChip, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(ListItemModel.StoreChipItemModel item);

}
