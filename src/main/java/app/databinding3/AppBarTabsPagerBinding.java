/*
 * Holds typed references to a collapsing app bar, tabs, a pager, a list and a content frame, for a
 * layout bound to a NotificationContentDetailViewModel. The static bind methods turn an inflated
 * view into this type through the data binding library. AppBarTabsPagerBindingImpl fills the view
 * fields through the protected constructor and implements setViewModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources2.LayoutIds;
import app.notification.detail.NotificationContentDetailViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AppBarTabsPagerBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Model last passed to setViewModel, read by the subclass when it rebinds. It may be null.
   */
  protected NotificationContentDetailViewModel mViewModel;

  /**
   * Each view argument goes into a final field, and contentFrame takes the frameLayout argument.
   * _localFieldCount tells the base class how many observation slots the subclass uses.
   */
  protected AppBarTabsPagerBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RecyclerView recyclerView,
      @NonNull ViewPager2 viewPager, @NonNull FrameLayout contentFrame,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout frameLayout, @NonNull Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.contentFrame = frameLayout;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable NotificationContentDetailViewModel viewModel);

  @NonNull
  public static AppBarTabsPagerBinding bind(@NonNull View view) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarTabsPagerBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The library resolves the binding for this view under LayoutIds.appBarTabsPager, and the
    // result is cast to this type.
    return (AppBarTabsPagerBinding)ViewDataBinding.bind(component, view, LayoutIds.appBarTabsPager);
  }
}
