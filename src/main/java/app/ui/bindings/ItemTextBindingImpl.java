/*
 * Shows a store's name in the root text view and reports taps on it back to that store model.
 * setItem stores the ParticipatingStoreItemModel and sets dirty bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings writes getName() when either bit is set, but attaches the single
 * ClickCallback only on bit 0x2. onClick calls notifyClick() on whichever item is current at the
 * time of the tap.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import com.google.android.material.textview.MaterialTextView;
import loyalty2.BindingVariables;
import jalbenor.ParticipatingStoreItemModel;

public class ItemTextBindingImpl extends ItemTextBinding implements ClickCallback.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  private final MaterialTextView mboundView0;

  private final View.OnClickListener clickListener;

  public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // The root is itself the text view, so slot 0 is both the row and the bound view.
    this.mboundView0 = (MaterialTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickCallback(this, 1);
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
    // Only the item variable is handled here; any other id returns false.
    if (BindingVariables.item == variableId) {
      setItem((ParticipatingStoreItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ParticipatingStoreItemModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    // Rebinding is deferred, so several setItem calls made before the pending pass runs collapse
    // into one pass that uses the last item.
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
    ParticipatingStoreItemModel item = mItem;
    String itemName = null;

    // The mask 0x3 covers a new item (0x1) and a full rebind (0x2). Either one forces the name to
    // be read again, and a null item binds a null name.
    if ((dirtyFlags & 0x3L) != 0) {



        if (item != null) {
          // read item.name
          itemName = item.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x2L) != 0) {

      this.mboundView0.setOnClickListener(this.clickListener);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.mboundView0, itemName);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onClick(int sourceId, View view) {
    // localize variables for thread safety
    // listener.notifyClick()
    ParticipatingStoreItemModel listener = mItem;
    // listener != null
    boolean javaLangObjectListenerNull = false;



    // A tap with no item set does nothing.
    javaLangObjectListenerNull = (listener) != (null);
    if (javaLangObjectListenerNull) {




      listener.notifyClick();
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
