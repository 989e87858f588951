/*
 * Base for a layout bound to a GarbeNiaScannerViewModel. It exposes the root ConstraintLayout and
 * a FrameLayout and offers bind helpers for the frameLayout id; subclasses supply setViewModel.
 */
package app.ui.binding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout bound to an GarbeNiaScannerViewModel, exposing the root ConstraintLayout
 * and a FrameLayout.
 */
public abstract class FrameBinding extends ViewDataBinding {
    /**
     * Set by the subclass setViewModel.
     */
    protected instore.finder.ui.GarbeNiaScannerViewModel viewModel;

    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.FrameLayout frame;

  /**
   * The View parameter root goes to the superclass. The ConstraintLayout arrives separately as
   * root1 and is stored in the field named root.
   */
  protected FrameBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root1
        , android.widget.FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.frame = frame;
    }
    public abstract void setViewModel(instore.finder.ui.GarbeNiaScannerViewModel ViewModel);

    public static FrameBinding bind(View view) {
        // Uses the default binding component registered with DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static FrameBinding bind(View view, Object component) {
        // The cast assumes the frameLayout id resolves to a FrameBinding subclass.
        return (FrameBinding) ViewDataBinding.bind(component, view, app.modules.InstoreSectionMapLayout.frameLayout);
    }
}
