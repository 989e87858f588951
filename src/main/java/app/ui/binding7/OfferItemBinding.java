/*
 * Base class for product offer row bindings. It holds the nine views every item_product row
 * shares, plus the current product item model. Inflation passes that layout id to inflateInternal
 * and casts the result, so the layout must map to a subclass such as EnergyOfferItemBinding.
 * Concrete subclasses add any extra views of their own. They also implement setViewModel, which
 * stores the model and schedules a rebind.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;
import app.product.list.ProductListItem;

public abstract class OfferItemBinding extends ViewDataBinding {

  public final MaterialCardView cardView;
  public final MaterialTextView badgeView;
  public final ConstraintLayout container;
  public final ConstraintLayout content;
  public final MaterialCheckBox checkBox;
  public final MaterialTextView titleView;
  public final MaterialTextView subtitleView;
  public final MaterialTextView priceView;
  public final SmartImageView imageView;
  protected ProductListItem.ProductItemModel viewModel;

  /**
   * Each view argument is taken by the subclass from its mapped bindings array and stored here
   * unchanged.
   */
  protected OfferItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
      final ConstraintLayout container, final ConstraintLayout content,
      final MaterialCheckBox checkBox, final MaterialTextView titleView,
      final MaterialTextView subtitleView, final MaterialTextView priceView,
      final SmartImageView imageView, final MaterialCardView cardView,
      final MaterialTextView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.badgeView = badgeView;
  }

  /**
   * The cast assumes the item_product layout is bound to an OfferItemBinding subclass.
   */
  @Deprecated
  public static OfferItemBinding inflateWithComponent(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot,
      final Object component) {
    return (OfferItemBinding) ViewDataBinding.inflateInternal(inflater, app.modules.InstoreSectionMapLayout.item_product, root, attachToRoot, component);
  }

  public static OfferItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    // Passes DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(ProductListItem.ProductItemModel viewModel);

  /**
   * Returns null until setViewModel has stored a model.
   */
  public ProductListItem.ProductItemModel getViewModel() {
    return viewModel;
  }
}
