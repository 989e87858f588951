/*
 * Abstract base binding for the content layout that exposes its list, empty state, title,
 * container and footer views and holds the AttributedIntroItemModel a subclass binds. The static
 * inflate methods inflate LayoutIds.content and return whatever binding the data binding mapper
 * creates for that layout, cast to this type, and setItem is left to that subclass.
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
import app.feed.items.AttributedIntroItemModel;

public abstract class ContentBinding extends ViewDataBinding {
    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final android.view.View emptyState;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    // variables
    @Nullable
    protected AttributedIntroItemModel item;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView footerView;

    /**
     * Only stores the given views; a subclass casts them from its mapped bindings array and passes
     * them in this fixed order.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.recyclerview.widget.RecyclerView list
            , android.view.View emptyState
            , com.google.android.material.textview.MaterialTextView titleView
            , android.widget.LinearLayout container
            , com.google.android.material.textview.MaterialTextView footerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.emptyState = emptyState;
        this.titleView = titleView;
        this.container = container;
        this.footerView = footerView;
    }
    public abstract void setItem(@Nullable AttributedIntroItemModel Item);

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                         boolean attachToRoot, @Nullable Object component) {
        // Inflation and creation of the binding both go through ViewDataBinding, which looks the
        // layout id up in the generated mapper.
        return ViewDataBinding.<ContentBinding>inflateInternal(inflater, LayoutIds.content, root, attachToRoot, component);
    }

    /**
     * Returns the value last given to setItem, or null before the first call.
     */
    public AttributedIntroItemModel getItem() {
        return item;
    }
}
