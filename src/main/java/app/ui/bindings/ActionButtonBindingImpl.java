/*
 * Binds an AddCouponItemModel to a button. setVariable or setListener stores the model and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings, run after requestRebind,
 * consumes those bits. Only bit 0x2 does visible work: it attaches one ClickCallback to the
 * button. Each tap comes back through onClick, which uses whatever model is current then, so
 * swapping the model never requires reattaching the listener.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.coupons2.CouponListItem;
import callback.ClickCallback;
import com.google.android.material.button.MaterialButton;
import loyalty2.BindingVariables;

public class ActionButtonBindingImpl extends ActionButtonBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private final View.OnClickListener clickListener;

  public ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
    // One binding slot is mapped, and there are no includes or extra ids, so bindings[0] is the
    // button at the layout root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[0]
        );
    // mapBindings used the layout tag to find this view; the tag is no longer needed, so it is
    // cleared.
    this.button.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // This assignment replaces the flags rather than adding to them, leaving only the
            // full-rebind bit set.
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
    if (BindingVariables.item == variableId) {
      setListener((CouponListItem.AddCouponItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(CouponListItem.AddCouponItemModel Listener) {
    this.mListener = Listener;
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
      // The flags are read and cleared inside the lock, so a bit set by a concurrent setListener
      // during this pass survives for the next pass.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {

      this.button.setOnClickListener(this.clickListener);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // listener.click()
    CouponListItem.AddCouponItemModel listener = mListener;
    // listener != null
    boolean javaLangObjectListenerNull = false;



    // If no model has been set, a tap does nothing.
    javaLangObjectListenerNull = (listener) != (null);
    if (javaLangObjectListenerNull) {




      listener.click();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
