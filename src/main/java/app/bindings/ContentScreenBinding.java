/*
 * Abstract binding for the content screen layout. It keeps final references to fifteen views: two
 * Lottie animations, the layout containers, three text views, an icon and four option buttons, so
 * callers reach them without lookups. It declares no bindable variables, and the static inflate
 * methods build it from LayoutIds.contentScreen.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import di.LayoutIds;

public abstract class ContentScreenBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LottieAnimationView progressAnimation;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final MaterialButton optionOneButton;

  @NonNull
  public final MaterialButton optionTwoButton;

  @NonNull
  public final MaterialButton optionThreeButton;

  @NonNull
  public final MaterialButton optionFourButton;

  @NonNull
  public final MaterialTextView footerText;

  /**
   * Each argument is stored in the final field of the same name. The order must line up with the
   * casts in the implementation's super call, because swapping two views of the same type, such as
   * two of the four buttons, would still compile but bind the wrong view.
   */
  protected ContentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ConstraintLayout rootLayout, FrameLayout contentContainer,
      MaterialTextView titleText, FrameLayout frame, ScrollView scrollView,
      LottieAnimationView progressAnimation, FrameLayout overlayContainer, ImageView iconImage,
      LinearLayout buttonRow, MaterialTextView subtitleText, MaterialButton optionOneButton,
      MaterialButton optionTwoButton, MaterialButton optionThreeButton,
      MaterialButton optionFourButton, MaterialTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.rootLayout = rootLayout;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.progressAnimation = progressAnimation;
    this.overlayContainer = overlayContainer;
    this.iconImage = iconImage;
    this.buttonRow = buttonRow;
    this.subtitleText = subtitleText;
    this.optionOneButton = optionOneButton;
    this.optionTwoButton = optionTwoButton;
    this.optionThreeButton = optionThreeButton;
    this.optionFourButton = optionFourButton;
    this.footerText = footerText;
  }

  @NonNull
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates LayoutIds.contentScreen under root, attaching only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<ContentScreenBinding>inflateInternal(inflater, LayoutIds.contentScreen, root, attachToRoot, component);
  }
}
