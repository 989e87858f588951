/*
 * Exposes the RecyclerView of the recycler_list layout and holds the
 * AvailabilityItem.StoresItemModel whose stores it lists. inflate goes through inflateInternal
 * with recycler_list, and the short overload supplies the default binding component. The abstract
 * setItem leaves feeding the list to the concrete subclass.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.availability.AvailabilityItem;
import app.di.shopping.LayoutIds;

public abstract class RecyclerListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Last value given to setItem; it may be null.
     */
    protected AvailabilityItem.StoresItemModel item;

    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(@Nullable AvailabilityItem.StoresItemModel item);

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload for callers that bring their own binding component.
     */
    @NonNull
    @Deprecated
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.recycler_list, root, attachToRoot, bindingComponent);
    }
}
