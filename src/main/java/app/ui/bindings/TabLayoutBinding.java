/*
 * Gives code typed access to four parts of one inflated layout: the root constraint layout, the
 * tab layout, the included status bar binding and the view pager. Subclasses supply these through
 * the protected constructor, and bind looks up the binding of an already inflated view under
 * LayoutIds.EMPLOYEE_ACTIVATION.
 */
package app.ui.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.bindings.StatusBarViewBinding;

import com.google.android.material.tabs.TabLayout;

import loyalty2.LayoutIds;

/**
 * Base for bindings of fragment_employee_activation: a toolbar over a tab layout and its pager.
 */
public abstract class TabLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final StatusBarViewBinding toolbar;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * localFieldCount goes straight to ViewDataBinding. The four views are stored as given, in
     * final public fields.
     */
    protected TabLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, TabLayout tabLayout, StatusBarViewBinding toolbar,
            ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /**
     * Uses the default binding component. The cast expects the view to carry this layout, and it
     * fails for a binding of a different class.
     */
    @NonNull
    public static TabLayoutBinding bind(@NonNull View view) {
        return (TabLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view,
                LayoutIds.EMPLOYEE_ACTIVATION);
    }
}
