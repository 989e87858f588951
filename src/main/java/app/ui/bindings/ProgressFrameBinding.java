/*
 * Declares the root layout and progress container handles for the progress-frame layout, and lets
 * callers attach its binding to an inflated view. The concrete subclass implements setViewModel
 * for an ActivationScannerViewModel.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.permission.ActivationScannerViewModel;
import loyalty2.LayoutIds;

public abstract class ProgressFrameBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout progressContainer;
    /**
     * Written by the subclass's setViewModel.
     */
    protected ActivationScannerViewModel viewModel;

    protected ProgressFrameBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout RootLayout, FrameLayout ProgressContainer) {
        super(bindingComponent, root, localFieldCount);
        rootLayout = RootLayout;
        progressContainer = ProgressContainer;
    }

    public abstract void setViewModel(ActivationScannerViewModel viewModel);

    /**
     * Uses the default binding component, and expects root to be the progress-frame layout's root.
     */
    public static ProgressFrameBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProgressFrameBinding bindWithComponent(
        View root, Object bindingComponent
    ) {
        return (ProgressFrameBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.PROGRESS_FRAME);
    }
}
