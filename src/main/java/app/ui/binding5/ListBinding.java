/*
 * Abstract base binding for the list layout: a single RecyclerView and the ChipsContentItemModel a
 * subclass binds. The static inflate methods load LayoutIds.list through the data binding mapper
 * and return its binding as this type.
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
import app.feed.items.ChipsContentItemModel;

public abstract class ListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    // variables
    @Nullable
    protected ChipsContentItemModel item;

    /**
     * Stores the list view that the subclass casts from its bindings array.
     */
    protected ListBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
    public abstract void setItem(@Nullable ChipsContentItemModel Item);

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListBinding>inflateInternal(inflater, LayoutIds.list, root, attachToRoot, component);
    }

    /**
     * Returns the last item set, or null.
     */
    public ChipsContentItemModel getItem() {
        return item;
    }
}
