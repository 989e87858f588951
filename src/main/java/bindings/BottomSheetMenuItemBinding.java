/*
 * Abstract data-binding base for bottom_sheet_menu_item. It holds the bound menu item model for
 * subclasses and inflates the layout through LayoutIds with the default binding component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import di.LayoutIds;
import ui.bottomsheet.menu.BottomSheetMenuItemModel;

/**
 * Data-binding base of bottom_sheet_menu_item: its item; BottomSheetMenuItemBindingImpl binds it.
 */
public abstract class BottomSheetMenuItemBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setItem and read by getItem and by the row's click handling.
   */
  protected BottomSheetMenuItemModel mItem;

  protected BottomSheetMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable BottomSheetMenuItemModel item);

  @Nullable
  public BottomSheetMenuItemModel getItem() {
    return mItem;
  }

  /**
   * When attachToRoot is false, the row is inflated with root's layout params but is not added to
   * root.
   */
  public static BottomSheetMenuItemBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, LayoutIds.bottomSheetMenuItem, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
