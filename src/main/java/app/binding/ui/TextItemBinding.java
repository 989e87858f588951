/*
 * Base binding for one license row: three MaterialTextViews for title, subtitle and value, filled
 * from a LicenseItemModel kept in mViewModel. The static inflate methods create the row view and
 * its binding in one step.
 */
package app.binding.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import license.list.LicenseItemModel;

import di4.LegalLayoutIds;

public abstract class TextItemBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView subtitleView;

  @NonNull
  public final MaterialTextView titleView;

  @NonNull
  public final MaterialTextView valueView;

  protected LicenseItemModel mViewModel;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView subtitleView, MaterialTextView titleView, MaterialTextView valueView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  /**
   * Implementations must keep the model in mViewModel, which getViewModel returns.
   */
  public abstract void setViewModel(@Nullable LicenseItemModel viewModel);

  @androidx.annotation.Nullable
  public LicenseItemModel getViewModel() {
      return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to inflateInternal with LegalLayoutIds.TEXT_ITEM; the component may be null.
   */
  @Deprecated
  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, LegalLayoutIds.TEXT_ITEM, root, attachToRoot, component);
  }
}
