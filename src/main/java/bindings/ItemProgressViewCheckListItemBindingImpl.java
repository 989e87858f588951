/*
 * Binds one MaterialTextView to a progress-view CheckListItem by copying its text. setItem stores
 * the item, sets dirty bit 0x1 and requests a rebind, and executeBindings applies the text. All
 * reads and writes of the dirty flags happen under synchronized (this). No observable fields are
 * tracked, so only setItem or invalidateAll cause a rebind.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di8.BR;
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel.CheckListItem;

/**
 * item_progress_view_check_list_item: the text view shows the item's text. Dirty bits: 0x1
 * item, 0x2 full rebind.
 */
public class ItemProgressViewCheckListItemBindingImpl extends ItemProgressViewCheckListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final com.google.android.material.textview.MaterialTextView mboundView0;

  /**
   * Set to -1 as all-dirty; invalidateAll in the constructor replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ItemProgressViewCheckListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps the layout's single view into a one-element array; slot 0 is the root text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemProgressViewCheckListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (com.google.android.material.textview.MaterialTextView) bindings[0];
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
    // Any other variable id is ignored, and false tells the caller that it was not applied.
    if (BR.item == variableId) {
      setItem((CheckListItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable CheckListItem item) {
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
      // Taking and clearing the flags together under the lock lets a setItem during binding leave
      // its bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    CheckListItem item = mItem;
    // Example: the constructor's 0x2 plus setItem's 0x1 gives 0x3, which passes the mask. A null
    // item skips the update, so the previous text stays.
    if ((dirtyFlags & 0x3L) != 0 && item != null) {
      this.mboundView0.setText(item.getText());
    }
  }
}
