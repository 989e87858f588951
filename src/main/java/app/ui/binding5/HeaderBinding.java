/*
 * Abstract base binding for the header layout that holds its title view and the
 * ValneVoItemItemModel a subclass binds. Callers inflate through the static methods, which load
 * LayoutIds.header and return the binding the data binding mapper creates for it.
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
import app.card.model.ValneVoItemItemModel;

/**
 * Base for layouts bound to a ValneVoItemModel with a title view. Subclasses implement
 * setItem and the binding.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    // variables
    @Nullable
    protected ValneVoItemItemModel item;

    /**
     * Stores the title view that the subclass casts from its mapped bindings.
     */
    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount
            , com.google.android.material.textview.MaterialTextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
    }
    public abstract void setItem(@Nullable ValneVoItemItemModel Item);

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot) {
        // Uses the default DataBindingComponent, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                        boolean attachToRoot, @Nullable Object component) {
        // The mapper picks the concrete subclass for LayoutIds.header, and the result is returned
        // as this base type.
        return ViewDataBinding.<HeaderBinding>inflateInternal(inflater, LayoutIds.header, root, attachToRoot, component);
    }

    /**
     * Returns whatever setItem last stored, including null.
     */
    public ValneVoItemItemModel getItem() {
        return item;
    }
}
