/*
 * Keeps a single HintView in step with a HintData model: setModel stores the value and marks it
 * dirty, and executeBindings later passes it to showHint. A long of dirty bits, guarded by
 * synchronizing on the binding, records what changed: bit 0x1 for the model and bit 0x2 for a full
 * invalidation.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.hint.HintView;

import ui.hint.HintViewExtensionsKt;

import di.BindingVariables;

public class HintBindingImpl extends HintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // views
  @NonNull
  private final HintView hintView;

  /**
   * Starts at -1 with every bit set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll replaces it with 0x2.
   */
  private long dirtyFlags = -1L;

  public HintBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // One binding slot for the single HintView, with no included layouts and no extra ids to map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private HintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                                                        );
    this.hintView = (HintView) bindings[0];
    // Clears the tag that mapBindings used to locate this view.
    this.hintView.setTag(null);
    setRootTag(root);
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = false;
    // Any other variable id returns false; a value of another type fails the cast with
    // ClassCastException.
    if (BindingVariables.model == variableId) {
      setModel((HintView.HintData) variable);
      variableSet = true;
    }
    return variableSet;
  }

  public void setModel(@Nullable HintView.HintData model) {
    this.model = model;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.model);
    super.requestRebind();
  }

  /**
   * Executes all binding expressions.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Reading and zeroing under the lock means a setModel arriving during this pass sets its bit
      // again for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HintView.HintData model = this.model;

    // Mask 0x3 covers both bits: after the constructor the flags are 0x2, and a setModel then
    // makes them 0x3; either way showHint runs, and it receives null when no model has been set.
    if ((dirtyFlags & 0x3L) != 0) {
      HintViewExtensionsKt.showHint(this.hintView, model);
    }
  }
}
