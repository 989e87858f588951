/*
 * Binding for a layout with no variables. It passes the card and title views to its superclass,
 * which holds them as allServices and titleView. The only state is the dirty flag: invalidateAll
 * sets it and executeBindings clears it.
 */
package instorebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding7.AllServicesItemBinding;

/**
 * Binding of item_store_all_services; the layout binds no variables, so executeBindings only
 * clears the dirty state.
 */
public class ItemStoreAllServicesBinding extends AllServicesItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;

  public ItemStoreAllServicesBinding(DataBindingComponent bindingComponent, View root) {
    // The 2 binding slots are the card 0 and the title 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemStoreAllServicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means no observed fields. The views are passed to the superclass, which is why the
    // next lines reach them through its fields.
    super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (MaterialTextView) bindings[1]);
    this.allServices.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x1 only records that a pass is pending; there is nothing to bind.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable is refused, since the layout declares none.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns false
      // until the next invalidateAll.
      dirtyFlags = 0;
    }
  }
}
