/*
 * Abstract binding for a month list item holding a MonthItemModel, with inflate helpers that build
 * it from the CarePlanIds.itemLandeVanMonth layout. The three-argument inflate passes the default
 * DataBindingComponent, and setItem is left to the concrete subclass.
 */
package app.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.analytics.limits.MonthItemModel;
import app.di12.CarePlanIds;

public abstract class StatusItemBinding extends ViewDataBinding {

    @Nullable
    protected MonthItemModel mItem;

    protected StatusItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Deprecated
    @NonNull
    public static StatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object bindingComponent) {
        // The cast holds only when the runtime maps this layout id to a StatusItemBinding
        // subclass.
        return (StatusItemBinding) ViewDataBinding.inflateInternal(inflater, CarePlanIds.itemLandeVanMonth, root, attachToParent, bindingComponent);
    }

    @NonNull
    public static StatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItem(@Nullable MonthItemModel vhItem);
}
