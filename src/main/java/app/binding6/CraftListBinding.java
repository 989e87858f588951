/*
 * Abstract data-binding base for the craft list layout. It keeps public references to the list's
 * RecyclerView, its root ConstraintLayout and a ComposeView, and holds the ExpertViewModel for
 * subclasses. Static bind methods attach a binding to a view that is already inflated.
 */
package app.binding6;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.advice.di.LayoutIds;
import expert.ui.ExpertViewModel;

public abstract class CraftListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ConstraintLayout containerLayout;

    public final ComposeView composeView;

    /**
     * Written by the subclass's setViewModel, which also schedules a rebind.
     */
    protected ExpertViewModel viewModel;

    protected CraftListBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView recyclerView,
            ConstraintLayout containerLayout,
            ComposeView composeView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.composeView = composeView1;
    }

    public static CraftListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds with an explicit component, and casts the result of ViewDataBinding.bind for the
     * fragment_craft layout id to this type.
     */
    @Deprecated
    public static CraftListBinding bind(View view, Object component) {
        return (CraftListBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_craft);
    }

    public abstract void setViewModel(ExpertViewModel viewModel);
}
