/*
 * Base type for bindings of the chip_item layout. It holds the chip and label views that
 * subclasses bind and the TitleChipItemModel field they write, and its inflate methods create a
 * binding from that layout. CardChipBinding in this document is one subclass.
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
import app.feed.items.TitleChipItemModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

public abstract class ChipItemBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipView;

  @NonNull
  public final MaterialTextView labelView;

  /**
   * Written by a subclass's setViewModel; CardChipBinding reads it in executeBindings and in its
   * click handler.
   */
  protected TitleChipItemModel chipData;

  protected ChipItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Chip chipView,
      MaterialTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipView = chipView;
    this.labelView = labelView;
  }

  public abstract void setViewModel(@Nullable TitleChipItemModel viewModel);

  @NonNull
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.chip_item and returns the binding the runtime creates for it.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.chip_item, root, attachToRoot, component);
  }

  public TitleChipItemModel getViewModel() {
    return chipData;
  }
}
