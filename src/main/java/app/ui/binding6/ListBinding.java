/*
 * Base type for a data-binding class that fills a RecyclerView from a CardSelectElementItemModel.
 * inflate uses the default DataBindingComponent, and inflateWithComponent hands LayoutIds.list to
 * ViewDataBinding.inflateInternal, which builds the concrete subclass. That subclass keeps the
 * model in the protected item field and turns it into the list's contents.
 */
package app.ui.binding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.form.item.CardSelectElementItemModel;

import lz.LayoutIds;

public abstract class ListBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public static ListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                   @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
                                                   @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.list, root, attachToRoot, component);
    }

    /**
     * The RecyclerView is exposed as a public final field; the binding itself only feeds it items.
     */
    protected ListBinding(Object component, View root, int localFieldCount, RecyclerView list) {
        super(component, root, localFieldCount);
        this.list = list;
    }

    public abstract void setItem(@androidx.annotation.Nullable CardSelectElementItemModel model);

    @androidx.annotation.Nullable
    public CardSelectElementItemModel getItem() {
        return item;
    }

    /**
     * Null until setItem runs.
     */
    protected CardSelectElementItemModel item;

    public final RecyclerView list;
}
