/*
 * Base class for bindings of the fragment_list layout. It holds the layout's container, recycler
 * view and included toolbar binding, plus the services view model that subclasses bind. bind
 * attaches a binding to a view that has already been inflated; it does not inflate a new one.
 */
package app.ui.binding7;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.instore.services.InstoreServicesViewModel;
import app.bindings.StatusBarViewBinding;

public abstract class ListBinding extends ViewDataBinding {

  public final ConstraintLayout container;
  public final RecyclerView recyclerView;
  public final StatusBarViewBinding toolbarBinding;
  protected InstoreServicesViewModel viewModel;

  protected ListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final ConstraintLayout container, final RecyclerView recyclerView, final StatusBarViewBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * The cast holds only if the view was inflated from fragment_list with a ListBinding subclass
   * behind it.
   */
  @Deprecated
  public static ListBinding bindWithComponent(final View view, final Object component) {
    return (ListBinding) ViewDataBinding.bind(component, view, app.modules.InstoreSectionMapLayout.fragment_list);
  }

  /**
   * Uses DataBindingUtil's default component.
   */
  public static ListBinding bind(final View view) {
    return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(InstoreServicesViewModel viewModel);
}
