/*
 * Abstract data binding for the purchase title row: it exposes the root FrameLayout and keeps the
 * bound title item model. A subclass implements setItem to store the item and push it into the
 * views; getItem returns whatever was last set, or null before any item.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di19.PurchaseLayoutIds;
import app.receipt.ListItemModel;

/** The generated base of the purchase title row binding (item_purchase_title). */
public abstract class ItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @Bindable
    protected ListItemModel.TitleItemModel item;

    protected ItemBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setItem(@Nullable ListItemModel.TitleItemModel item);

    @Nullable
    public ListItemModel.TitleItemModel getItem() {
        return item;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // inflateInternal inflates the layout and returns the concrete binding that the
        // data-binding mapper registers for it, so the result is a subclass of this class.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_TITLE, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
