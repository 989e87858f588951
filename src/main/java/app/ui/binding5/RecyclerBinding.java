/*
 * Abstract base binding for the recycler layout: one RecyclerView and the ProductOffersItemModel a
 * subclass binds. The static inflate methods load LayoutIds.recycler through the data binding
 * mapper and return the result as this type, and setItem is left to the subclass.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.ProductOffersItemModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    // variables
    @Nullable
    protected ProductOffersItemModel item;

    /**
     * Stores the list that the subclass casts from its bindings array.
     */
    protected RecyclerBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
    public abstract void setItem(@Nullable ProductOffersItemModel Item);
    @Nullable
    public ProductOffersItemModel getItem() {
        return item;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        // Falls back to the default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerBinding>inflateInternal(inflater, LayoutIds.recycler, root, attachToRoot, component);
    }
}
