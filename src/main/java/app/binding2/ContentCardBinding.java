/*
 * Declares the abstract binding for the content card screen: public final fields hold the root
 * ConstraintLayout, the scroll view, two buttons, the content image, the title text and the
 * included toolbar binding, and a protected field holds the view model that a subclass reads.
 * Callers get an instance by binding an already inflated view through the static bind methods,
 * then supply a StoreSelectedViewModel through setViewModel, which the subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import res.FragmentLayoutIds;
import app.store.nav.StoreSelectedViewModel;
import app.bindings.StatusBarViewBinding;

public abstract class ContentCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton bottomButton;

  @NonNull
  public final SmartImageView contentImage;

  @NonNull
  public final MaterialTextView contentTitle;

  @NonNull
  public final StatusBarViewBinding toolbar;

  /**
   * Written by the subclass's setViewModel and read there on each binding pass and each click;
   * null until set.
   */
  protected StoreSelectedViewModel mViewModel;

  /**
   * Of the views passed in, only seven are kept as fields; the superclass records the binding
   * component, the root view and the count of locally observed fields.
   */
  protected ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, View divider, ConstraintLayout contentLayout,
      ConstraintLayout constraintLayout, ScrollView scrollView, MaterialButton cancelButton,
      MaterialButton bottomButton, MaterialTextView footerText, SmartImageView contentImage,
      MaterialTextView contentTitle, MaterialTextView subtitleText, MaterialTextView titleText,
      StatusBarViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.scrollView = scrollView;
    this.cancelButton = cancelButton;
    this.bottomButton = bottomButton;
    this.contentImage = contentImage;
    this.contentTitle = contentTitle;
    this.toolbar = toolbar;
  }

  public static ContentCardBinding bind(@NonNull View view) {
    // Uses the component returned by DataBindingUtil.getDefaultComponent(). Use the deprecated overload only to pass a different
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentCardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the view under the contentCard layout id; the
    // cast assumes the result is a ContentCardBinding.
    return (ContentCardBinding) ViewDataBinding.bind(component, view, FragmentLayoutIds.contentCard);
  }

  /**
   * Null is accepted; the implementation then binds null image URL, title text and progress state
   * on the next pass.
   */
  public abstract void setViewModel(@Nullable StoreSelectedViewModel viewModel);
}
