/*
 * Abstract binding for the hint layout that exposes no views of its own, only the
 * ListItemModel.HintItemModel it displays. Both inflate overloads end in inflateInternal with the
 * hint layout id, and the shorter one supplies the default binding component. Subclasses implement
 * setItem to update the view.
 */
package app.ui.binding9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.items.ListItemModel;
import app.di.shopping.LayoutIds;

public abstract class HintBinding extends ViewDataBinding {

    /**
     * Set by setItem and may be null.
     */
    protected ListItemModel.HintItemModel item;

    protected HintBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable ListItemModel.HintItemModel item);

    @NonNull
    public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, LayoutIds.hint, root, attachToRoot, bindingComponent);
    }
}
