/*
 * Base binding for a layout with one MaterialButton, holding a cart category item model in mItem
 * for the concrete subclass, which also implements setItem. The static inflate methods build that
 * subclass for the cart layout, so callers get a ButtonBinding without naming the subclass.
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
 * Abstract binding for R.layout.item_thread_message_category_cart, holding a CategoryCartItem. ClickButtonBinding
 * forwards button clicks to it.
 */
public abstract class ButtonBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    // variables
    protected ThreadMessageItem.ThreadMessageCategoryCartItemModel mItem;

    protected ButtonBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton button) {
        // Subclasses pass in the button they mapped, so the public final field is set before any
        // binding or click handling uses it.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
    public abstract void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryCartItemModel Item);

    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates using the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_category_cart, root, attachToRoot, bindingComponent);
    }
}
