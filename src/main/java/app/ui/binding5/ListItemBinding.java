/*
 * Abstract base for the list_item layout. It exposes no views of its own, only the
 * FullscreenImageItemModel slot and its getter, so DetailCardBinding keeps its views privately and
 * fills itemData through setViewModel. The inflate methods inflate list_item and return its
 * binding.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.home.model2.FullscreenImageItemModel;

public abstract class ListItemBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter and read by executeBindings and getViewModel; it is null before
   * any model is set.
   */
  protected FullscreenImageItemModel itemData;

  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable FullscreenImageItemModel viewModel);

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.list_item and returns the binding the runtime creates for it.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.list_item, root, attachToRoot, component);
  }

  public FullscreenImageItemModel getViewModel() {
    return itemData;
  }
}
