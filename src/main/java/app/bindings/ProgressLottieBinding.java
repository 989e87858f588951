/*
 * Abstract binding for a layout with one LottieAnimationView and a
 * ProgressView2ItemModel.AnimationItem model variable. Callers inflate it through the static
 * methods and then hand in the model with setModel.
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

import com.airbnb.lottie.LottieAnimationView;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;
import di.LayoutIds;

public abstract class ProgressLottieBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @Bindable
  protected ProgressView2ItemModel.AnimationItem mModel;

  protected ProgressLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  /**
   * Null is allowed.
   */
  public abstract void setModel(@Nullable ProgressView2ItemModel.AnimationItem model);

  @NonNull
  public static ProgressLottieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates using the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressLottieBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.progressLottie under root and returns the binding for it.
    return ViewDataBinding.<ProgressLottieBinding>inflateInternal(inflater, LayoutIds.progressLottie, root, attachToRoot, component);
  }
}
