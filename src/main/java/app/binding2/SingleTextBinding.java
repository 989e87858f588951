/*
 * Declares the abstract binding for a single MaterialTextView row backed by a StoreItemModel, held
 * for subclasses in mPresenter. inflate builds the view and its binding from the singleText layout
 * id, and setPresenter, implemented in a subclass, supplies the model.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textview.MaterialTextView;

import res.FragmentLayoutIds;
import storelist.StoreItemModel;

public abstract class SingleTextBinding extends ViewDataBinding {
  /**
   * Read on each binding pass and on each click; null until setPresenter runs.
   */
  protected StoreItemModel mPresenter;

  @NonNull
  public final MaterialTextView textView;

  protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent(). Pass a different component only through the
    // deprecated overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the singleText layout into parent, attaching only if attachToParent
    // is true; the result is cast to this type.
    return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, FragmentLayoutIds.singleText, parent, attachToParent, component);
  }

  /**
   * Null is accepted; the implementation then clears the text and ignores clicks.
   */
  public abstract void setPresenter(@Nullable StoreItemModel presenter);
}
