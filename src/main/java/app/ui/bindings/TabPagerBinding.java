/*
 * Declares the handles for a tabbed pager layout (root, tab bar, included toolbar and view pager)
 * plus a LoyaltyViewModel slot, and lets callers attach its binding to an inflated view. The
 * concrete subclass passes the mapped views into the protected constructor and implements
 * setViewModel.
 */
package app.ui.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.bindings.StatusBarViewBinding;
import loyalty2.LayoutIds;
import loyalty2.LoyaltyViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TabLayout tabLayout;
    public final StatusBarViewBinding toolbar;
    public final ViewPager2 viewPager;
    /**
     * Written by the subclass's setViewModel.
     */
    protected LoyaltyViewModel viewModel;

    protected TabPagerBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout RootLayout, View ProgressAnchor, TabLayout TabLayout, StatusBarViewBinding Toolbar, ViewPager2 ViewPager) {
        super(bindingComponent, root, localFieldCount);
        rootLayout = RootLayout;
        tabLayout = TabLayout;
        toolbar = Toolbar;
        viewPager = ViewPager;
    }

    public abstract void setViewModel(LoyaltyViewModel viewModel);

    /**
     * Uses the default binding component, and expects root to be the tab-pager layout's root.
     */
    public static TabPagerBinding bind(View root) {
        return bindWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabPagerBinding bindWithComponent(
        View root, Object bindingComponent
    ) {
        return (TabPagerBinding) ViewDataBinding.bind(bindingComponent, root, LayoutIds.TAB_PAGER);
    }
}
