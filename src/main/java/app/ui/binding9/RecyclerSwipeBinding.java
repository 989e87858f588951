/*
 * Declares the typed binding for a screen with a swipe-to-refresh list, a container and a toolbar
 * include, exposing these views as public final fields. Subclasses fill them from the inflated
 * layout and wire a ProductsFoundViewModel through setViewModel. The static bind methods attach a
 * binding to an already inflated root.
 */
package app.ui.binding9;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.StatusBarViewBinding;
import app.di.shopping.LayoutIds;
import productsfound.ProductsFoundViewModel;

public abstract class RecyclerSwipeBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final StatusBarViewBinding toolbar;
    /**
     * Model read on rebinds and on pull-to-refresh; null until setViewModel is called.
     */
    protected ProductsFoundViewModel viewModel;

    protected RecyclerSwipeBinding(Object obj, View view, int i, RecyclerView recyclerView, ConstraintLayout constraintLayout, SwipeRefreshLayout swipeRefreshLayout, StatusBarViewBinding statusBarViewBinding) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.container = constraintLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = statusBarViewBinding;
    }

    public abstract void setViewModel(ProductsFoundViewModel productsFoundViewModel);

    public static RecyclerSwipeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerSwipeBinding bind(View view, Object obj) {
        // The cast holds only when the root came from the recycler-swipe layout.
        return (RecyclerSwipeBinding) ViewDataBinding.bind(obj, view, LayoutIds.RECYCLER_SWIPE);
    }
}
