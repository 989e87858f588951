/*
 * Abstract binding for an appointments overview screen. It exposes a RecyclerView, the root
 * ConstraintLayout and a nested toolbar binding, and keeps the AppointmentsOverviewViewModel. It
 * is attached to an existing view with bind, not inflated: bind passes the view and layout id
 * LayoutIds.first to ViewDataBinding.bind and casts the result.
 */
package app.ui.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di13.LayoutIds;

import app.bindings.StatusBarViewBinding;

import appointments2.AppointmentsOverviewViewModel;

public abstract class ListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout container;

    /**
     * This is the binding of an included layout, not a view, so its state is managed by the
     * subclass alongside this one.
     */
    @NonNull
    public final StatusBarViewBinding toolbar;

    @Bindable
    protected AppointmentsOverviewViewModel model;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers.
     */
    protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView list, ConstraintLayout container, StatusBarViewBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable AppointmentsOverviewViewModel viewModel);

    public static ListBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to ListBinding, so the view must carry a layout bound by a subclass
        // of this class.
        return (ListBinding) ViewDataBinding.bind(component, view, LayoutIds.first);
    }
}
