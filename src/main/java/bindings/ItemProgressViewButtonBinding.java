/*
 * Abstract binding base for the progress-view button row: it holds the bound Button item, and the
 * concrete subclass implements setItem to store it and schedule a rebind.
 */
package bindings;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button;

/**
 * Data-binding base of item_progress_view_button: its item; ItemProgressViewButtonBindingImpl binds it.
 */
public abstract class ItemProgressViewButtonBinding extends ViewDataBinding {

  protected Button mItem;

  protected ItemProgressViewButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null item is accepted; the subclass then leaves the view unchanged.
   */
  public abstract void setItem(@Nullable Button item);
}
