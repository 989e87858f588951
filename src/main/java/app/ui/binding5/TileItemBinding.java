/*
 * Abstract base for the tile_item layout, holding five views (a divider, an image and three text
 * views) and the ManualStepItemModel slot that a subclass's setViewModel fills. ImageTitleBinding
 * extends it and decides which model value goes into which text view.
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
import app.feed.items.ManualStepItemModel;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class TileItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final SmartImageView tileImage;

  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView valueView;

  /**
   * Null until a subclass stores a model; getViewModel returns it unchanged.
   */
  protected ManualStepItemModel tileData;

  /**
   * The views arrive already cast from the subclass's bindings array; this constructor only stores
   * them, so each of the five is final and assigned once.
   */
  protected TileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, MaterialTextView titleView, SmartImageView tileImage,
      MaterialTextView subtitleView, MaterialTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleView = titleView;
    this.tileImage = tileImage;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public abstract void setViewModel(@Nullable ManualStepItemModel viewModel);

  @NonNull
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.tile_item, attaching to root only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.tile_item, root, attachToRoot, component);
  }

  public ManualStepItemModel getViewModel() {
    return tileData;
  }
}
