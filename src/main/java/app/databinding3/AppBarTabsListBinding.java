/*
 * Holds typed references to a collapsing app bar, tabs, a pager, a list and a content frame, for a
 * layout bound to a RaffleContentDetailViewModel. The static bind methods turn an inflated view
 * into this type through the data binding library. A concrete subclass supplies the view fields
 * through the protected constructor and implements setViewModel.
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

import app.raffle3.RaffleContentDetailViewModel;
import app.resources2.LayoutIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class AppBarTabsListBinding extends ViewDataBinding {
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
   * Model last passed to setViewModel, read by the subclass on rebinds. It may be null.
   */
  protected RaffleContentDetailViewModel mViewModel;

  /**
   * Stores each view once in a final field, and contentFrame takes the frameLayout argument.
   * _localFieldCount sets how many observed values the concrete subclass tracks.
   */
  protected AppBarTabsListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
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

  @Nullable
  protected RaffleContentDetailViewModel viewModel;

  /**
   * A concrete subclass stores the model and schedules a rebind so the bound views pick up its
   * values.
   */
  public abstract void setViewModel(@Nullable RaffleContentDetailViewModel viewModel);

  @NonNull
  public static AppBarTabsListBinding bind(@NonNull View view) {
    // Passes the default component held by DataBindingUtil, which may be null.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarTabsListBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for this view under LayoutIds.appBarTabsList and casts it to this type.
    return (AppBarTabsListBinding)ViewDataBinding.bind(component, view, LayoutIds.appBarTabsList);
  }
}
