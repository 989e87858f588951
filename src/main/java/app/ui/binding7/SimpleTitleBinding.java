/*
 * Binds a layout whose only view is a title text view and which declares no variables, so there is
 * nothing to bind. Construction maps that single view and requests a rebind. executeBindings only
 * clears the flag, after which hasPendingBindings returns false.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SimpleTitleBinding extends TitleBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags;

  public SimpleTitleBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SimpleTitleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (com.google.android.material.textview.MaterialTextView) bindings[0]);
    this.dirtyFlags = -1L;
    // The mapped view's tag is cleared once it has been located.
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single bit only records that a rebind is pending.
      this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Reports every id as accepted; nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole bind step, and no view is touched.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }
}
