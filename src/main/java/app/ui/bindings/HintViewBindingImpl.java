/*
 * Pushes the HintData of a CouponHintItemModel into the root HintView. setState stores the model
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears both bits under
 * the lock and, if either was set, calls showHint once with the model's current data. There is no
 * click handling and no observed field, so onFieldChange always returns false.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;
import de.braletix.app.style.ui.hint.HintView;
import loyalty2.BindingVariables;
import ui.hint.HintViewExtensionsKt;

public class HintViewBindingImpl extends HintViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final HintView hintView;

  public HintViewBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private HintViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // The root is the only mapped slot and the base type has no field for it, so it is kept
    // privately here.
    this.hintView = (HintView) bindings[0];
    this.hintView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only the item variable belongs to this layout; returning false tells the caller that any
    // other id was not applied.
    if (BindingVariables.item == variableId) {
      setState((CouponListItem.CouponHintItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setState(CouponListItem.CouponHintItemModel State) {
    this.mState = State;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CouponListItem.CouponHintItemModel state = mState;
    HintView.HintData stateData = null;

    // The mask 0x3 covers both a new state (0x1) and a full rebind (0x2); either one means the
    // data must be read again.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null state, stateData stays null and showHint is still called with null, so
        // clearing the model also reaches the view.
        if (state != null) {
          // read state.data
          stateData = state.getData();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      HintViewExtensionsKt.showHint(this.hintView, stateData);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
