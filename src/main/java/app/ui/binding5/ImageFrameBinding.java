/*
 * Abstract binding for the image_frame layout, holding a SmartImageView inside a FrameLayout and
 * the PageItemModel slot that a subclass's setViewModel fills. Callers create instances through
 * the inflate methods, which inflate that layout and return the matching binding.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.home.model2.PageItemModel;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ImageFrameBinding extends ViewDataBinding {
  @NonNull
  public final SmartImageView imageView;

  @NonNull
  public final FrameLayout frameView;

  /**
   * Null until a subclass stores a model; getViewModel returns it unchanged.
   */
  protected PageItemModel imageData;

  protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartImageView imageView, FrameLayout frameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.frameView = frameView;
  }

  public abstract void setViewModel(@Nullable PageItemModel viewModel);

  @NonNull
  public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImageFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.image_frame, root, attachToRoot, component);
  }

  public PageItemModel getViewModel() {
    return imageData;
  }
}
