/*
 * Abstract binding for a layout with a root ConstraintLayout and a FrameLayout, typed to a
 * PromotionActivationScannerViewModel whose handling FrameBindingImpl supplies. bind and
 * bindWithComponent attach to an inflated view through ViewDataBinding.bind with LayoutIds.frame.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;
import promotion.activation2.PromotionActivationScannerViewModel;

public abstract class FrameBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final FrameLayout frame;

    protected PromotionActivationScannerViewModel mViewModel;

    protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           ConstraintLayout container, FrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
    }

    public abstract void setViewModel(PromotionActivationScannerViewModel viewModel);

    public static FrameBinding bind(View view) {
        // Uses the default component from DataBindingUtil, so the static bind needs no component
        // argument.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FrameBinding bindWithComponent(View view,
            Object component) {
        return (FrameBinding)ViewDataBinding.bind(component, view, LayoutIds.frame);
    }
}
