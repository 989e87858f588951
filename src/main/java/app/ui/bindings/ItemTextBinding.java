/*
 * Base binding for a one-text list row that shows a ParticipatingStoreItemModel, with static
 * helpers that inflate the item_text layout.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import loyalty2.LayoutIds;
import jalbenor.ParticipatingStoreItemModel;

public abstract class ItemTextBinding extends ViewDataBinding {
  protected ParticipatingStoreItemModel mItem;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the item and schedule a rebind; getItem returns the item stored last.
   */
  public abstract void setItem(ParticipatingStoreItemModel item);

  public ParticipatingStoreItemModel getItem() {
    return mItem;
  }

  public static ItemTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true, the inflated row is added to root.
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.item_text, root, attachToRoot, component);
  }
}
