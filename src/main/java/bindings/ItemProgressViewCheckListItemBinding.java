/*
 * Abstract binding base for a progress-view checklist row: it keeps the bound CheckListItem in
 * mItem, which the concrete subclass fills and binds through setItem.
 */
package bindings;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.CheckListItem;

/**
 * Data-binding base of item_progress_view_check_list_item: its item; ItemProgressViewCheckListItemBindingImpl binds it.
 */
public abstract class ItemProgressViewCheckListItemBinding extends ViewDataBinding {

  protected CheckListItem mItem;

  protected ItemProgressViewCheckListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null item is allowed; the subclass then keeps the text view's current text.
   */
  public abstract void setItem(@Nullable CheckListItem item);
}
