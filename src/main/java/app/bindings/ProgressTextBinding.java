/*
 * Base for a binding whose layout shows one ProgressView2ItemModel.TitleItem, held in item for the
 * subclass to read on rebind. The static inflate methods build the layout through the data binding
 * runtime and return it cast to this type.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;

import di.LayoutIds;

public abstract class ProgressTextBinding extends ViewDataBinding {

  protected ProgressView2ItemModel.TitleItem item;

  protected ProgressTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the item and requests a rebind; null is permitted.
   */
  public abstract void setItem(@Nullable ProgressView2ItemModel.TitleItem item);

  @NonNull
  public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fails with ClassCastException if the binding created for this layout is not a
    // ProgressTextBinding.
    return (ProgressTextBinding) inflateInternal(inflater, LayoutIds.progressText, root,
        attachToRoot, component);
  }
}
