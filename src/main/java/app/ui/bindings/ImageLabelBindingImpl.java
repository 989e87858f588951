/*
 * Shows or hides the title text of an empty-list layout according to a NoCouponsItemModel.
 * setState stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2. On either bit,
 * executeBindings reads shouldShowNoCouponMessage and passes it to setVisible for the title. No
 * listener or observed field is involved.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingsKt;
import app.coupons2.CouponListItem;
import com.google.android.material.textview.MaterialTextView;
import loyalty2.BindingVariables;
import loyalty2.IdRes;

public class ImageLabelBindingImpl extends ImageLabelBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The image and message views have ids but no bindings, so they take slots 2 and 3, after the
    // root (0) and the title (1), for four slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.image, 2);
    sViewsWithIds.put(IdRes.message_text, 3);
  }

  // views
  private final ConstraintLayout mboundView0;

  public ImageLabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (MaterialTextView) bindings[1]
        , (MaterialTextView) bindings[3]
        );
    // The root ConstraintLayout is untagged and kept, but nothing is bound to it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.titleText.setTag(null);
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
    // Any id other than item returns false, so the caller treats that variable as not belonging to
    // this layout.
    if (BindingVariables.item == variableId) {
      setState((CouponListItem.NoCouponsItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setState(CouponListItem.NoCouponsItemModel State) {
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
      // Clearing the flags inside the lock keeps a setState issued during this pass for the next
      // pass.
      mDirtyFlags = 0;
    }
    CouponListItem.NoCouponsItemModel state = mState;
    boolean stateShouldShowNoCouponMessage = false;

    if ((dirtyFlags & 0x3L) != 0) {



        // A null model leaves the flag false, so setVisible is still called and receives false.
        if (state != null) {
          // read state.shouldShowNoCouponMessage
          stateShouldShowNoCouponMessage = state.getShouldShowNoCouponMessage();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      ViewBindingsKt.setVisible(this.titleText, stateShouldShowNoCouponMessage);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
