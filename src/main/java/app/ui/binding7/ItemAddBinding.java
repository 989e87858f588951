/*
 * Base class for the add-item card binding. It exposes the card view and the current add-item
 * model, and inflates the item_add layout through static helpers. Subclasses such as
 * ClickableCardBinding implement setViewModel, which stores the model and schedules a rebind.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.product.list.ProductListItem;

public abstract class ItemAddBinding extends ViewDataBinding {

  public final MaterialCardView cardView;
  protected ProductListItem.AddItemModel viewModel;

  /**
   * Only the card view is stored as a field; the icon and label views passed in are not kept.
   */
  protected ItemAddBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final ImageView imageView, final MaterialTextView titleView,
      final MaterialCardView cardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
  }

  @Deprecated
  public static ItemAddBinding inflateWithComponent(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    // The cast assumes the item_add layout is bound to a ItemAddBinding subclass.
    return (ItemAddBinding) ViewDataBinding.inflateInternal(inflater, app.modules.InstoreSectionMapLayout.item_add, root, attachToRoot, component);
  }

  /**
   * Delegates with the default binding component from DataBindingUtil.
   */
  public static ItemAddBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(ProductListItem.AddItemModel viewModel);

  /**
   * Returns null until a subclass's setViewModel has stored a model.
   */
  public ProductListItem.AddItemModel getViewModel() {
    return viewModel;
  }
}
