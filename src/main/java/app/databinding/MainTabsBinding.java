/*
 * Abstract binding for the gallery tabs layout, exposing its content layout, tab strip, included
 * toolbar binding and ViewPager2. It holds a GalleryViewModel that subclasses set. The static bind
 * methods attach to an already inflated view using MediaLayoutIds.mainTabsLayout, and the
 * one-argument form uses the default DataBindingComponent.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.bindings.StatusBarToolbarBinding;
import app.injection2.MediaLayoutIds;
import gallery.GalleryViewModel;

public abstract class MainTabsBinding extends ViewDataBinding {
	public final ConstraintLayout contentLayout;
	public final TabLayout tabLayout;
	public final StatusBarToolbarBinding toolbarBinding;
	public final ViewPager2 viewPager;
	/**
	 * Protected so subclasses can read it when they execute bindings.
	 */
	protected GalleryViewModel viewModel;

	protected MainTabsBinding(Object bindingComponent, View root, int localFieldCount, View spacerView, View bottomView, View topView, ConstraintLayout contentLayout, TabLayout tabLayout, StatusBarToolbarBinding toolbarBinding, ViewPager2 viewPager) {
		super(bindingComponent, root, localFieldCount);
		this.contentLayout = contentLayout;
		this.tabLayout = tabLayout;
		this.toolbarBinding = toolbarBinding;
		this.viewPager = viewPager;
	}

	public static MainTabsBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static MainTabsBinding bind(View view, Object component) {
		return (MainTabsBinding) ViewDataBinding.bind(component, view, MediaLayoutIds.mainTabsLayout);
	}

	public abstract void setViewModel(GalleryViewModel viewModel);
}
