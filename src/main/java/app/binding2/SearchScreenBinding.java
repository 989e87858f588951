/*
 * Declares the typed views of a store search layout, among them the included toolbar's binding,
 * and an AvailableStoresViewModel slot that the concrete subclass reads while binding. The static
 * helpers attach a binding to an existing root using layout id FragmentLayoutIds.b and the default
 * binding component.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.binding.ids.FragmentLayoutIds;
import storesearch.available.AvailableStoresViewModel;

public abstract class SearchScreenBinding extends ViewDataBinding {

    public final MaterialTextView title;
    public final ConstraintLayout container;
    public final SearchView searchView;
    public final MaterialCardView card;
    public final RecyclerView list;
    public final StatusBarViewBinding toolbar;
    /**
     * Protected so SearchScreenBindingImpl can read it in executeBindings; stays null until
     * setViewModel is called.
     */
    protected AvailableStoresViewModel viewModel;

    protected SearchScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialTextView title, ConstraintLayout container
            , SearchView searchView, MaterialCardView card
            , RecyclerView list, StatusBarViewBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
        this.searchView = searchView;
        this.card = card;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * SearchScreenBindingImpl stores the model, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable AvailableStoresViewModel viewModel);

    /**
     * Binds an already built root with the default component; it does not inflate.
     */
    @NonNull
    public static SearchScreenBinding inflate(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's binding for root under FragmentLayoutIds.b, so root has to come from
     * that layout.
     */
    @Deprecated
    @NonNull
    public static SearchScreenBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (SearchScreenBinding) ViewDataBinding.bind(bindingComponent, root, FragmentLayoutIds.b);
    }
}
