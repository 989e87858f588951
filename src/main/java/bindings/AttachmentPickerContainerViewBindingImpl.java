/*
 * Meets the ViewDataBinding contract for a layout with nothing to bind. It keeps only the root
 * FrameLayout, refuses every variable and ignores every field change. Each bind pass only clears
 * the dirty flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * attachment_picker_container_view: it declares no variable and binds no view. Dirty bit: 0x1
 * full rebind.
 */
public class AttachmentPickerContainerViewBindingImpl extends AttachmentPickerContainerViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Stays -1 until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public AttachmentPickerContainerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // This form of mapBindings takes an array of roots and collects one view from them, the
    // FrameLayout at index 0.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }

  private AttachmentPickerContainerViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Zero local fields means nothing is observed, so onFieldChange is never asked about a slot.
    super(bindingComponent, roots[0], 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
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
    // Every variable id is rejected, so setting one has no effect and returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound. Clearing the flag is what makes hasPendingBindings false after a pass.
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
