/*
 * Base binding for a layout rooted at a HintView; it holds the CouponHintItemModel whose data that
 * hint shows.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;

public abstract class HintViewBinding extends ViewDataBinding {
  protected CouponListItem.CouponHintItemModel mState;

  protected HintViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
