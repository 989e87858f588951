/*
 * Abstract binding for the image_text layout, exposing an image view, a text view and a
 * TitleImageTileItemModel field that a subclass fills through setViewModel. The two inflate
 * overloads differ only in where the DataBindingComponent comes from: the default one, or one the
 * caller supplies.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;
import app.card.model.TitleImageTileItemModel;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ContentTitleImageTileItemBinding extends ViewDataBinding {
  @NonNull
  public final SmartImageView imageView;

  @NonNull
  public final MaterialTextView textView;

  /**
   * Holds the current model. It is null until setViewModel runs, and getViewModel returns it as
   * is.
   */
  protected TitleImageTileItemModel imageData;

  protected ContentTitleImageTileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartImageView imageView, MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable TitleImageTileItemModel viewModel);

  @NonNull
  public static ContentTitleImageTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentTitleImageTileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated; the returned object is whatever binding the
    // runtime maps to image_text.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.image_text, root, attachToRoot, component);
  }

  public TitleImageTileItemModel getViewModel() {
    return imageData;
  }
}
