/*
 * Abstract data binding for the item_text layout: it exposes one title text view and holds the
 * InstructionTextItem that a generated subclass writes into it, with static inflate overloads that
 * build both at once.
 */
package app.ui.binding8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.instructions2.InstructionTextItem;
import app.ui.resources.Layouts;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemTextBinding extends ViewDataBinding {

  public final MaterialTextView titleText;

  /**
   * Written by the subclass's setItem; its text is copied into titleText on each bind.
   */
  protected InstructionTextItem item;

  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setItem(InstructionTextItem item);

  public static ItemTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates item_text through the data binding framework, which returns the implementation
    // class for that layout.
    return ViewDataBinding.inflateInternal(inflater, Layouts.item_text, root, attachToRoot, component);
  }
}
