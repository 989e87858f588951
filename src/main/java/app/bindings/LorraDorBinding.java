/*
 * Declares typed fields for the views of a game screen layout: an animation, a start button, a
 * catch view, a motion layout, a container, a text view and a tutorial view, plus the two
 * variables a subclass binds. catchModel and startModel are set through the abstract setters,
 * whose implementation stores them and schedules a rebind. The static inflate methods create the
 * layout through the data binding runtime and cast the result to this type.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.game.GameTutorial;
import de.braletix.app.style.ui.game.lorrador.CatchView;

import app.lorrador.LorraDorElement;

import app.listeners.start.OnStartClickListener;

import di.LayoutIds;

public abstract class LorraDorBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CatchView catchView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatTextView textView;

  @NonNull
  public final GameTutorial tutorial;

  /**
   * Read when the start button is clicked; while it is null a click does nothing.
   */
  protected LorraDorElement catchModel;
  /**
   * Handed to the tutorial view as its start click listener whenever a rebind covers it.
   */
  protected OnStartClickListener startModel;

  protected LorraDorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, MaterialButton button, FrameLayout container,
      CatchView catchView, MotionLayout motionLayout, LinearLayout linearLayout,
      AppCompatTextView textView, GameTutorial tutorial) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.button = button;
    this.catchView = catchView;
    this.motionLayout = motionLayout;
    this.container = linearLayout;
    this.textView = textView;
    this.tutorial = tutorial;
  }

  public abstract void setCatchModel(@Nullable LorraDorElement catchModel);

  public abstract void setStartModel(@Nullable OnStartClickListener startModel);

  @NonNull
  public static LorraDorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component registered with DataBindingUtil as the default, which is null when none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LorraDorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding; the cast fails with
    // ClassCastException if that binding is not a LorraDorBinding, and attachToRoot decides
    // whether the new views are added to root.
    return (LorraDorBinding) inflateInternal(inflater, LayoutIds.lorraDor, root, attachToRoot,
        component);
  }
}
