/*
 * Abstract data binding for a layout whose views are a ConstraintLayout root and a FrameLayout
 * container, with a ClaimIdViewModel variable that a subclass applies through setViewModel. The
 * static helpers attach a binding to a view that is already inflated rather than inflating a new
 * one.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import claimid.ui.ClaimIdViewModel;

public abstract class ContentBinding extends ViewDataBinding {
  public final FrameLayout container;
  public final ConstraintLayout root;
  protected ClaimIdViewModel viewModel;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.container = container;
  }

  public abstract void setViewModel(ClaimIdViewModel viewModel);

  /**
   * Binds an existing view using the component from DataBindingUtil.getDefaultComponent().
   */
  public static ContentBinding inflate(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBinding bind(View view, Object component) {
    // The cast holds only when the view came from the content layout, and the default-component
    // overload reaches this same path.
    return (ContentBinding) ViewDataBinding.bind(component, view, LayoutIds.content);
  }
}
