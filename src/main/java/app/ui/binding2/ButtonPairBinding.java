/*
 * Base binding for the shopping-list category layout: exposes its MaterialButton and keeps a
 * shopping-list item model in mItem for the concrete subclass to use. The inflate methods build
 * that subclass through ViewDataBinding.inflateInternal, using DataBindingUtil's default component
 * unless one is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.R;
import app.thread.message.ThreadMessageItem;

/**
 * Abstract binding for R.layout.item_thread_message_category_shoppinglist, holding a ShoppingListItem whose onClick the
 * concrete binding calls.
 */
public abstract class ButtonPairBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    // variables
    protected ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel mItem;

    protected ButtonPairBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton button, View divider) {
        super(bindingComponent, root, localFieldCount);
        // The button comes from the subclass's view mapping and must be non-null, since the field
        // is @NonNull and the subclass sets its click listener on it.
        this.button = button;
    }
    public abstract void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel Item);

    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonPairBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root; root may be null when
        // not attaching.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_category_shoppinglist, root, attachToRoot, bindingComponent);
    }
}
