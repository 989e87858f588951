/*
 * Binds a BottomSheetMenuItemModel to a FrameLayout row and its MaterialTextView. setItem sets bit
 * 0x1 and requests a rebind. executeBindings reads the item's title and drawableStart resource ids
 * and sets the text and start icon. On a full rebind it also attaches one click listener to the
 * row. That listener is an OnClickCallback with id 1 that routes back to onClick, which calls the
 * current item's onClick.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingsKt;
import app.callback.OnClickCallback;
import app.di8.BR;
import com.google.android.material.textview.MaterialTextView;
import ui.bottomsheet.menu.BottomSheetMenuItemModel;

/**
 * bottom_sheet_menu_item: the item's title with its icon at the start; a click on the row hands the
 * item to its listener. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class BottomSheetMenuItemBindingImpl extends BottomSheetMenuItemBinding implements OnClickCallback.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  @NonNull
  private final MaterialTextView mboundView1;

  /**
   * Created once in the constructor and reused on every full rebind.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Stays -1 until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public BottomSheetMenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BottomSheetMenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (MaterialTextView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    mCallback1 = new OnClickCallback(this, 1);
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
    // Only the item id is accepted. Any other id leaves the binding unchanged and returns false.
    if (BR.item == variableId) {
      setItem((BottomSheetMenuItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable BottomSheetMenuItemModel item) {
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
  public final void onClick(int callbackId, View callbackArg_0) {
    // mItem is read at click time, so the click goes to whichever item is bound then. With no
    // item, the click is ignored.
    BottomSheetMenuItemModel item = mItem;
    if (item != null) {
      item.onClick();
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    BottomSheetMenuItemModel item = mItem;
    int itemTitle = 0;
    int itemDrawableStart = 0;

    // Either bit re-reads the item. Without an item, both ids stay 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (item != null) {
        itemTitle = item.getTitle();
        itemDrawableStart = item.getDrawableStart();
      }
    }
    // The listener does not depend on the item, so only a full rebind (0x2) attaches it, and an
    // item change alone does not.
    if ((dirtyFlags & 0x2L) != 0) {
      this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // setTextRes receives the title id, or null when there is no item.
      TextViewBindingsKt.setTextRes(this.mboundView1, item != null ? itemTitle : null);
      // An id of 0 means no drawable, so a row with no item, or with a drawableStart of 0, shows
      // no icon. The top, end and bottom drawables are always cleared.
      this.mboundView1.setCompoundDrawablesRelativeWithIntrinsicBounds(itemDrawableStart, 0, 0, 0);
    }
  }
}
