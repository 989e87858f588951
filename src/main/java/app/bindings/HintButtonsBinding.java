/*
 * Abstract binding for a two-button hint row inside a frame. It holds the buttons and the
 * container as final fields, plus a HintView.HintData that the concrete binding uses for labels,
 * visibility and clicks.
 */
package app.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.hint.HintView;

public abstract class HintButtonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final FrameLayout buttonContainer;

  @Bindable
  protected HintView.HintData mHint;

  protected HintButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, FrameLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonContainer = buttonContainer;
  }

  /**
   * The concrete binding stores the hint, which may be null, and schedules a rebind.
   */
  public abstract void setHint(@Nullable HintView.HintData hint);
}
