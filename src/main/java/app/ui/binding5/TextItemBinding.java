/*
 * Abstract base for the text_item layout. It holds the one text view that subclasses bind and the
 * CalendarTipOverviewHeadlineItemModel they store through setViewModel. ImageLinearBinding in this
 * document extends it and adds an image.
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
import app.feed.items.CalendarTipOverviewHeadlineItemModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView textView;

  /**
   * Null until a subclass stores a model; getViewModel returns it as is.
   */
  protected CalendarTipOverviewHeadlineItemModel textData;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable CalendarTipOverviewHeadlineItemModel viewModel);

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.text_item and returns the matching binding.
    return ViewDataBinding.inflateInternal(
    inflater, LayoutIds.text_item, root, attachToRoot, component);
  }

  public CalendarTipOverviewHeadlineItemModel getViewModel() {
    return textData;
  }
}
