/*
 * Declares the typed views of a store search layout, including the included toolbar's own binding,
 * plus a ChangeStoreViewModel slot that the concrete subclass reads when it binds. The static
 * helpers attach a binding to an existing root with layout id FragmentLayoutIds.c and the default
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
import app.destination.ChangeStoreViewModel;

public abstract class SearchFragmentBinding extends ViewDataBinding {

    public final MaterialTextView title;
    public final ConstraintLayout container;
    public final SearchView searchView;
    public final MaterialCardView card;
    public final RecyclerView list;
    public final StatusBarViewBinding toolbar;
    /**
     * Protected so SearchFragmentBindingImpl can read it in executeBindings; null until
     * setViewModel runs.
     */
    protected ChangeStoreViewModel viewModel;

    protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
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
     * SearchFragmentBindingImpl stores the model, flags it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ChangeStoreViewModel viewModel);

    /**
     * Binds, rather than inflates, the given root using the default component.
     */
    @NonNull
    public static SearchFragmentBinding inflate(@NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the library's binding for root under FragmentLayoutIds.c, so root must have been
     * inflated from that layout.
     */
    @Deprecated
    @NonNull
    public static SearchFragmentBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (SearchFragmentBinding) ViewDataBinding.bind(bindingComponent, root, app.binding.ids.FragmentLayoutIds.c);
    }
}
