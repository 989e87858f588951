/*
 * Shows one OpeningInfoQuery.OpeningTime in two text views: setItem stores the item and sets a
 * dirty bit, and executeBindings later copies its title into firstText and its time text into
 * secondText. Nothing is observed, so the texts change only through setItem or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di8.BR;
import app.stores.OpeningInfoQuery;

public class ItemTextBindingImpl extends ItemTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means a new item and 0x2 full invalidation; guarded by synchronized(this).
   */
  private long mDirtyFlags;

  public ItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns three entries: the container at 0 and the two texts at 1 and 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0: nothing is observed, so onFieldChange always returns false.
    super(bindingComponent, root, 0, (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (FrameLayout) bindings[0]);
    this.mDirtyFlags = -1L;
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.container.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 is enough because the only mask used, 0x3, includes it.
        mDirtyFlags = 0x2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only BR.item is accepted; other ids return false.
    if (BR.item == variableId) {
      setItem((OpeningInfoQuery.OpeningTime) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable OpeningInfoQuery.OpeningTime Item) {
    this.mItem = Item;
    synchronized(this) {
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
    long dirtyFlags = 0;
    // Flags are taken and cleared together under the lock, so an item set during this pass
    // schedules another.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDay = null;
    java.lang.String itemHours = null;
    OpeningInfoQuery.OpeningTime item = mItem;

    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 = 0x1, so the item is read; a null
    // item leaves both strings null.
    if ((dirtyFlags & 0x3L) != 0) {


        if (item != null) {
            // read item.hours
            itemHours = item.getTimeText();
            // read item.day
            itemDay = item.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // firstText gets getTitle and secondText gets getTimeText; a null string clears the text.
        TextViewBindingAdapter.setText(this.firstText, itemDay);
        TextViewBindingAdapter.setText(this.secondText, itemHours);
    }
  }
    static {
        // Both tables are null because this row has no includes and no views with an id but no
        // bound expression.
        sIncludes = null;
        sViewsWithIds = null;
    }
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
