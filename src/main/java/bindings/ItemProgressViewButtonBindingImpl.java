/*
 * Binds one MaterialButton to a progress-view Button item. setItem stores the item, sets dirty bit
 * 0x1 and requests a rebind. executeBindings later copies the text, enabled state and a click
 * listener onto the button. The dirty flags are read and written only under synchronized (this),
 * so a setter and a running rebind never lose a bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingsKt;
import app.di8.BR;
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.Button;

/**
 * item_progress_view_button: the button shows the item's text and state and tells its
 * listener of a click. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class ItemProgressViewButtonBindingImpl extends ItemProgressViewButtonBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final com.google.android.material.button.MaterialButton mboundView0;

  /**
   * Starts as -1, meaning everything is dirty; the constructor's invalidateAll then narrows it to
   * 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemProgressViewButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the layout's single view into a one-element array whose slot 0 is the root button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemProgressViewButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means no observables are watched, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0);
    this.mboundView0 = (com.google.android.material.button.MaterialButton) bindings[0];
    this.mboundView0.setTag(null);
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
    if (BR.item == variableId) {
      setItem((Button) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable Button item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and zeroing under the lock means a setItem arriving mid-bind sets a fresh bit and
      // gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    Button item = mItem;
    // Example: the constructor leaves 0x2 and setItem adds 0x1, giving 0x3, which passes the mask.
    // With a null item nothing is set, so the button keeps its old text, state and listener.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      TextViewBindingsKt.setUiText(this.mboundView0, item.getText());
      this.mboundView0.setEnabled(item.isEnabled());
      // The listener captures this item, so a later setItem changes what a click notifies only
      // after the next rebind.
      this.mboundView0.setOnClickListener(v -> item.notifyListener());
    }
  }
}
