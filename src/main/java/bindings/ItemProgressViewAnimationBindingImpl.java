/*
 * Binds a ProgressView2ItemModel.AnimationItem to the layout's single LottieAnimationView.
 * setModel stores the model in mModel, sets bit 0x1 and requests a rebind. executeBindings then
 * passes the model's animation to setAnimation. With no model, nothing is set and the view keeps
 * whatever animation it already had.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ProgressLottieBinding;
import app.di8.BR;
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.AnimationItem;

/**
 * item_progress_view_animation: the animation view plays the model's animation. Dirty bits:
 * 0x1 model, 0x2 full rebind.
 */
public class ItemProgressViewAnimationBindingImpl extends ProgressLottieBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Stays -1 until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemProgressViewAnimationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The layout has one view, at index 0, and that view is the animation view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemProgressViewAnimationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means the model is read only during a rebind and is never observed. A
    // change inside an AnimationItem reaches the view only after setModel is called again.
    super(bindingComponent, root, 0, (com.airbnb.lottie.LottieAnimationView) bindings[0]);
    this.animationView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the model id is accepted. Any other id returns false and changes nothing.
    if (BR.model == variableId) {
      setModel((AnimationItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable AnimationItem model) {
    this.mModel = model;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is registered, so no field change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    AnimationItem model = mModel;
    // Either bit needs a non-null model. If a null model follows a non-null one, the previous
    // animation stays on the view.
    if ((dirtyFlags & 0x3L) != 0 && model != null) {
      this.animationView.setAnimation(model.getAnimation());
    }
  }
}
