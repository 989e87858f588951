/*
 * Base binding for the license list screen: it holds the RecyclerView, the root ConstraintLayout
 * and an included status-bar toolbar binding, plus the LicenseViewModel given through
 * setViewModel. The static bind methods attach a binding to a view already inflated from that
 * layout.
 */
package app.binding.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;

import legal.license.LicenseViewModel;

import di4.LegalLayoutIds;

public abstract class RecyclerFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final StatusBarViewBinding toolbar;

  protected LicenseViewModel mViewModel;

  protected RecyclerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout constraintLayout, StatusBarViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.constraintLayout = constraintLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable LicenseViewModel viewModel);

  /**
   * Uses the default binding component set for the app through DataBindingUtil.
   */
  public static RecyclerFragmentBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds under LegalLayoutIds.RECYCLER_FRAGMENT; the cast requires the binding created for that
   * id to be a RecyclerFragmentBinding.
   */
  @Deprecated
  public static RecyclerFragmentBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerFragmentBinding)bind(component, view, LegalLayoutIds.RECYCLER_FRAGMENT);
  }
}
