/*
 * Abstract data binding for a tabbed screen: a ConstraintLayout container holding a TabLayout, a
 * ViewPager2 and a toolbar that is itself an included StatusBarViewBinding. The static helpers
 * attach to an already inflated view of LayoutIds.tabs, and setViewModel takes a ContentViewModel.
 */
package app.binding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.StatusBarViewBinding;
import app.res.LayoutIds;
import app.tabs2.ContentViewModel;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  public final TabLayout tabs;
  public final ViewPager2 pager;
  public final StatusBarViewBinding toolbar;

  protected TabsBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, TabLayout tabs, StatusBarViewBinding toolbar, ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.pager = pager;
  }

  public abstract void setViewModel(ContentViewModel viewModel);

  /**
   * Binds an existing view using the component from DataBindingUtil.getDefaultComponent().
   */
  public static TabsBinding inflate(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabsBinding bind(View view, Object component) {
    // Both helpers end here, and the cast holds only for a view from the tabs layout.
    return (TabsBinding)ViewDataBinding.bind(component, view, LayoutIds.tabs);
  }
}
