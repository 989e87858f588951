/*
 * Declares the abstract binding for a row of two text views inside a FrameLayout, fed by one
 * OpeningInfoQuery.OpeningTime item. inflate creates the row views and their binding from the
 * itemText layout id; the caller then passes the item through setItem, which a subclass
 * implements.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textview.MaterialTextView;

import res.FragmentLayoutIds;
import app.stores.OpeningInfoQuery;

public abstract class ItemTextBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final FrameLayout container;

  /**
   * Item set through setItem; null until set.
   */
  protected OpeningInfoQuery.OpeningTime mItem;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView firstText, MaterialTextView secondText, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent(). Pass a different component only through the
    // deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the itemText layout into parent, attaching only if attachToParent
    // is true, and the result is cast to this type.
    return (ItemTextBinding) ViewDataBinding.inflateInternal(inflater, FragmentLayoutIds.itemText, parent, attachToParent, component);
  }

  /**
   * The implementation shows the item's title and time text; null clears both texts on the next
   * pass.
   */
  public abstract void setItem(@Nullable OpeningInfoQuery.OpeningTime item);
}
