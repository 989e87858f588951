/*
 * Abstract data binding for the item_suggestion row: it holds the bound SuggestionItemModel,
 * leaves setItem to the concrete binding class, and inflates the layout through the data-binding
 * runtime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.style.config.SearchItemModel;
import lz.LayoutIds;

/**
 * Abstract binding for item_suggestion: one search suggestion row.
 */
public abstract class ResultItemBinding extends ViewDataBinding {

    @Nullable
    protected SearchItemModel.SuggestionItemModel item;

    protected ResultItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable SearchItemModel.SuggestionItemModel item);

    @NonNull
    public static ResultItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new view is added to root; the runtime picks the
        // concrete binding mapped to item_suggestion and uses the default component.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_suggestion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
