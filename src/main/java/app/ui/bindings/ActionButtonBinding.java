/*
 * Base binding for a layout whose root is one MaterialButton. It holds that button and the
 * AddCouponItemModel whose click() the button triggers.
 */
package app.ui.bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;
import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBinding extends ViewDataBinding {
  public final MaterialButton button;

  /**
   * The implementation's onClick reads this again on every tap, so replacing it takes effect
   * without rebinding.
   */
  protected CouponListItem.AddCouponItemModel mListener;

  protected ActionButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}
