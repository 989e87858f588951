/*
 * Abstract binding whose root is a HintView and whose only variable is a HintView.HintData.
 * getHint returns the last value passed to setHint, and the static inflate methods build it from
 * LayoutIds.hintView.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.hint.HintView;
import di.LayoutIds;

public abstract class HintViewBinding extends ViewDataBinding {
  @Bindable
  protected HintView.HintData mHint;

  protected HintViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHint(@Nullable HintView.HintData hint);

  @androidx.annotation.Nullable
  public HintView.HintData getHint() {
      return mHint;
  }

  @NonNull
  public static HintViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HintViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.hintView under root and returns the binding attached to it.
    return ViewDataBinding.<HintViewBinding>inflateInternal(inflater, LayoutIds.hintView, root, attachToRoot, component);
  }
}
