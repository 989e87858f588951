/*
 * Abstract binding for a tabbed pager screen. It exposes the container, the TabLayout, the
 * ViewPager2 and a nested toolbar binding, and takes a PromotionActivationViewModel whose handling
 * TabPagerBindingImpl supplies. bind and bindWithComponent obtain the binding of an inflated view
 * through ViewDataBinding.bind with LayoutIds.tabPager.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import promotion.activation.PromotionActivationViewModel;
import app.bindings.StatusBarViewBinding;
import ids.LayoutIds;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final TabLayout tabLayout;

    /**
     * Binding of the included toolbar layout; the concrete class forwards invalidation, the
     * lifecycle owner and binding passes to it.
     */
    public final StatusBarViewBinding toolbarInclude;

    public final ViewPager2 viewPager;

    protected PromotionActivationViewModel mViewModel;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              ConstraintLayout container, TabLayout tabLayout,
                              StatusBarViewBinding toolbarInclude, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbarInclude = toolbarInclude;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(PromotionActivationViewModel viewModel);

    public static TabPagerBinding bind(View view) {
        // Uses the default component from DataBindingUtil, so the static bind needs no component
        // argument.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TabPagerBinding bindWithComponent(View view,
            Object component) {
        return (TabPagerBinding)ViewDataBinding.bind(component, view, LayoutIds.tabPager);
    }
}
