/*
 * Abstract base binding for the grid layout that holds its RecyclerView and the
 * ImageCardPagesItemModel a subclass binds. The static inflate methods load LayoutIds.grid through
 * the data binding mapper, so the concrete class returned is whatever the mapper registers for
 * that layout, and setItem is left to it.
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
import app.feed.items.ImageCardPagesItemModel;

public abstract class GridBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    // variables
    @Nullable
    protected ImageCardPagesItemModel item;

    /**
     * Stores the list that the subclass casts from its mapped bindings array.
     */
    protected GridBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }
    public abstract void setItem(@Nullable ImageCardPagesItemModel Item);
    @Nullable
    public ImageCardPagesItemModel getItem() {
        return item;
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot) {
        // Falls back to the process-wide default DataBindingComponent, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                      boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GridBinding>inflateInternal(inflater, LayoutIds.grid, root, attachToRoot, component);
    }
}
