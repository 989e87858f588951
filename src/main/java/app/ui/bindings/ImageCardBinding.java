/*
 * Base binding for a coupon card layout. It exposes six views that a CouponItemModel fills: a text
 * for the image label, a SmartImageView and four text views. It also holds that model as mState.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageCardBinding extends ViewDataBinding {
  public final MaterialTextView badgeText;

  public final MaterialTextView captionText;

  public final MaterialTextView image;

  public final SmartImageView imageView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  /**
   * Set by setItem in the implementation, and read both for binding the card's views and for
   * forwarding taps on the card.
   */
  protected CouponListItem.CouponItemModel mState;

  protected ImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View child, View image2, MaterialTextView image, View image3, View image4,
      SmartImageView imageView, MaterialTextView titleText, MaterialTextView subtitleText,
      MaterialTextView captionText, MaterialTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.badgeText = badgeText;
  }
}
