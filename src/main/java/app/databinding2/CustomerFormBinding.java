/*
 * Abstract binding for the customer form layout. It holds the root ConstraintLayout, the scroll
 * view and three nested bindings for the toolbar, the card and the form base, and leaves
 * setViewModel to the concrete class. bind attaches to an already inflated view through
 * ViewDataBinding.bind with LayoutIds.customerForm, and the result is cast to this type.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.StatusBarViewBinding;
import app.promotion.cards.TopCustomerViewModel;
import ids.LayoutIds;

public abstract class CustomerFormBinding extends ViewDataBinding {
    public final CustomerCardBinding customerCardBinding;

    public final FormBaseBinding customerFormBinding;

    public final ConstraintLayout root;

    public final ScrollView scrollView;

    public final StatusBarViewBinding toolbarBinding;

    /**
     * Last model passed to setViewModel; subclasses read it on each binding pass.
     */
    protected TopCustomerViewModel mViewModel;

    protected CustomerFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CustomerCardBinding customerCardBinding,
                                  FormBaseBinding customerFormBinding, ConstraintLayout root,
                                  ScrollView scrollView, StatusBarViewBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customerCardBinding = customerCardBinding;
        this.customerFormBinding = customerFormBinding;
        this.root = root;
        this.scrollView = scrollView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(TopCustomerViewModel viewModel);

    public static CustomerFormBinding bind(View view) {
        // Passes the default component set through DataBindingUtil, so callers of bind need no
        // component argument.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomerFormBinding bindWithComponent(View view,
            Object component) {
        // The view must be the root of a customerForm layout for the returned binding to be of
        // this type.
        return (CustomerFormBinding)ViewDataBinding.bind(component, view, LayoutIds.customerForm);
    }
}
