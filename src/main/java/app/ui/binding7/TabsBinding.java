/*
 * Base for a tabbed screen: a container ConstraintLayout, a TabLayout, an included toolbar binding
 * and a ViewPager2. It offers bind helpers that attach to an inflated view using the tabsLayout
 * id, and it declares no binding variable.
 */
package app.ui.binding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabsBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * A nested binding for the included toolbar layout, not a plain view.
     */
    public final app.bindings.StatusBarViewBinding toolbar;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected TabsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , com.google.android.material.tabs.TabLayout tabLayout
        , app.bindings.StatusBarViewBinding toolbar
        , androidx.viewpager2.widget.ViewPager2 viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static TabsBinding bind(View view) {
        // Uses the default binding component registered with DataBindingUtil.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static TabsBinding bind(View view, Object component) {
        // The cast assumes the tabsLayout id resolves to a TabsBinding subclass.
        return (TabsBinding) ViewDataBinding.bind(component, view, app.modules.InstoreSectionMapLayout.tabsLayout);
    }
}
