/*
 * Declares the typed binding for a screen made of a list, a button, a container and a toolbar
 * include. Each of these views is exposed as a public final field. Subclasses fill the fields from
 * the inflated layout and decide how an AvailabilityViewModel drives the views through
 * setViewModel.
 */
package app.ui.binding9;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.di.shopping.LayoutIds;
import app.link.AvailabilityViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class ListButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final StatusBarViewBinding toolbar;
    /**
     * Model that subclasses read both on rebinds and when handling clicks. It stays null until
     * setViewModel runs.
     */
    protected AvailabilityViewModel viewModel;

    protected ListButtonBinding(Object obj, View view, int i, View view2, RecyclerView recyclerView2, ConstraintLayout constraintLayout, MaterialButton materialButton, StatusBarViewBinding statusBarViewBinding) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
        this.container = constraintLayout;
        this.button = materialButton;
        this.toolbar = statusBarViewBinding;
    }

    public abstract void setViewModel(AvailabilityViewModel availabilityViewModel);

    /**
     * Uses the default binding component.
     */
    public static ListButtonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListButtonBinding bind(View view, Object obj) {
        // Finds or creates the binding for an already inflated root, keyed by the layout id. The
        // cast holds only if that root came from this layout.
        return (ListButtonBinding) ViewDataBinding.bind(obj, view, LayoutIds.LIST_BUTTON);
    }
}
