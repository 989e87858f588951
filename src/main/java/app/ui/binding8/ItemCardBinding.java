/*
 * Abstract data binding for the item_card layout: it exposes the root, two text views and the
 * image view, and holds the InstructionStepItemModel that a generated subclass renders into them.
 * The static inflate overloads create the view hierarchy and its binding in one call.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.instructions2.InstructionStepItemModel;
import app.ui.resources.Layouts;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public abstract class ItemCardBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final MaterialTextView titleText;

  public final SmartImageView imageView;

  public final MaterialTextView subtitleText;

  /**
   * Written by the subclass's setItem and read when bindings execute.
   */
  protected InstructionStepItemModel item;

  protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, MaterialTextView titleText, SmartImageView imageView,
      MaterialTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
  }

  public abstract void setItem(InstructionStepItemModel item);

  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCardBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot follows LayoutInflater: when it is false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, Layouts.item_card, root, attachToRoot, component);
  }
}
