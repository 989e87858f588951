/*
 * Base binding for an empty-coupons layout. It exposes only the title text and holds the
 * NoCouponsItemModel that decides whether that text is shown.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;
import com.google.android.material.textview.MaterialTextView;

public abstract class ImageLabelBinding extends ViewDataBinding {
  public final MaterialTextView titleText;

  protected CouponListItem.NoCouponsItemModel mState;

  protected ImageLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView1, MaterialTextView titleText, MaterialTextView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}
