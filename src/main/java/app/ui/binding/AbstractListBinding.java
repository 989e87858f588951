/*
 * Abstract data-binding base for a screen made of a container, a RecyclerView and an included
 * toolbar binding. It exposes those views as public fields and holds the PinboardViewModel that
 * subclasses bind into them. The static bind methods attach a binding to an already inflated view,
 * using the default binding component unless one is given.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.pinboard3.PinboardViewModel;

import di.module.PinboardLayoutIds;

public abstract class AbstractListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public final ConstraintLayout container;

    public final StatusBarViewBinding toolbarBinding;

    protected PinboardViewModel viewModel;

    protected AbstractListBinding(final Object bindingComponent, final View root, final int localFieldCount, final RecyclerView recyclerView, final ConstraintLayout container, final StatusBarViewBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.container = container;
        this.toolbarBinding = toolbarBinding;
    }

    public static AbstractListBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractListBinding bind(final View view, final Object bindingComponent) {
        return (AbstractListBinding)ViewDataBinding.bind(bindingComponent, view, PinboardLayoutIds.SCREEN);
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind of the views.
     */
    public abstract void setViewModel(final PinboardViewModel viewModel);
}
