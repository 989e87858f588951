/*
 * Connects the game screen's views to its two variables: setStartModel and setCatchModel store a
 * value, set a dirty bit and request a rebind, and executeBindings applies what changed. Bits are
 * 0x1 for startModel, 0x2 for catchModel and 0x4 for a full invalidation. The start model reaches
 * the tutorial view directly, while the catch model is read only at click time: the button gets a
 * BindingClickListener that calls back into _internalCallbackOnClick, which calls onClick on
 * whatever catchModel is current then.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.game.GameTutorial;
import de.braletix.app.style.ui.game.lorrador.CatchView;

import callback.BindingClickListener;

import app.lorrador.LorraDorElement;

import app.listeners.start.OnStartClickListener;

import di.BindingVariables;
import di.ViewIds;

public class LorraDorBindingImpl extends LorraDorBinding implements BindingClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Gives the four views that carry ids but no binding expression fixed slots 4 to 7 in the
    // array mapBindings fills; slots 0 to 3 hold the tagged views.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.catchView, 4);
    viewsWithIds.put(ViewIds.catchContainer, 5);
    viewsWithIds.put(ViewIds.catchText, 6);
    viewsWithIds.put(ViewIds.catchFrame, 7);
  }

  // listeners
  private final android.view.View.OnClickListener buttonAndroidViewViewOnClickListener;

  private long dirtyFlags = -1L;

  public LorraDorBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // Eight slots in all: the four tagged views plus the four ids mapped above.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, includes, viewsWithIds));
  }

  private LorraDorBindingImpl(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // Slot order in the array: 0 motion layout, 1 tutorial, 2 button, 3 animation, 4 catch view, 5
    // linear layout, 6 text view, 7 frame layout.
    super(bindingComponent, roots[0], 0
                                                        , (LottieAnimationView) bindings[3]
        , (MaterialButton) bindings[2]
        , (FrameLayout) bindings[7]
        , (CatchView) bindings[4]
        , (MotionLayout) bindings[0]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[6]
        , (GameTutorial) bindings[1]
    );
    this.animationView.setTag(null);
    this.button.setTag(null);
    this.motionLayout.setTag(null);
    this.tutorial.setTag(null);
    // Tags every view in the roots array; roots[0] is the one passed on as this binding's root.
    setRootTag(roots);
    // Source id 1 comes back as sourceId in _internalCallbackOnClick, which does not look at it.
    this.buttonAndroidViewViewOnClickListener = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Starts true and drops to false only for ids other than startModel and catchModel; a value of
    // the wrong type fails its cast.
    boolean variableSet = true;
    if (BindingVariables.startModel == variableId) {
      setStartModel((OnStartClickListener) variable);
    }
    else if (BindingVariables.catchModel == variableId) {
      setCatchModel((LorraDorElement) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCatchModel(@Nullable LorraDorElement catchModel) {
    this.catchModel = catchModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariables.catchModel);
    super.requestRebind();
  }

  @Override
  public void setStartModel(@Nullable OnStartClickListener startModel) {
    this.startModel = startModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.startModel);
    super.requestRebind();
  }

  /**
   * Executes all binding expressions.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Zeroing under the lock keeps any setter call made during this pass for the next rebind.
      this.dirtyFlags = 0;
    }
    OnStartClickListener startModel = this.startModel;

    // Mask 0x5 selects the startModel bit and the full-invalidation bit; after only setCatchModel
    // the flags are 0x2, so 0x2 & 0x5 and 0x2 & 0x4 are both 0 and no view is touched, since the
    // click handler reads catchModel on its own.
    long dirtyStartModelAll = (dirtyFlags & 0x5L);

    // the click listener is attached only on a full rebind
    if ((dirtyFlags & 0x4L) != 0) {
      this.button.setOnClickListener(this.buttonAndroidViewViewOnClickListener);
    }
    if (dirtyStartModelAll != 0) {
      this.tutorial.setStartClickListener(startModel);
    }
  }
    // Listener Stub Implementations
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // catchModel
    LorraDorElement catchModel = this.catchModel;
    // catchModel != null
    boolean catchModelJavaLangObjectNull = false;

    // With no catchModel set, a click on the button has no effect.
    catchModelJavaLangObjectNull = (catchModel) != (null);
    if (catchModelJavaLangObjectNull) {
      catchModel.onClick();
    }
  }
}
