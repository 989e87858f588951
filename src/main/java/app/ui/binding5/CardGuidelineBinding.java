/*
 * Declares the view fields of the card_guideline layout and a slot for its
 * MarketingTeaserItemModel, leaving setViewModel to a concrete subclass. The static inflate
 * methods inflate that layout through the data binding runtime and return the binding created for
 * it.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.feed.items.MarketingTeaserItemModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class CardGuidelineBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SmartImageView imageView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final MaterialTextView bodyView;

  /**
   * Written by a subclass's setViewModel and returned by getViewModel; it is null until then.
   */
  protected MarketingTeaserItemModel cardData;

  protected CardGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, MaterialTextView titleView, View dividerView, Guideline guideline2,
      SmartImageView imageView, View spacerView, MaterialTextView bodyView) {
    // _localFieldCount tells the base class how many observable fields a subclass will track.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.imageView = imageView;
    this.spacerView = spacerView;
    this.bodyView = bodyView;
  }

  public abstract void setViewModel(@Nullable MarketingTeaserItemModel viewModel);

  @NonNull
  public static CardGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default DataBindingComponent registered on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.card_guideline into root, attaching only when
    // attachToRoot is true, and returns the binding made for that layout as this type.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.card_guideline, root, attachToRoot, component);
  }

  public MarketingTeaserItemModel getViewModel() {
    return cardData;
  }
}
