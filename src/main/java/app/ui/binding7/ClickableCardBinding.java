/*
 * Binds the add-item card layout to an add-item model so that a tap on the card reaches that
 * model. Construction maps the three layout views, creates one click handler with source id 1 and
 * asks for a full rebind. executeBindings attaches that handler only when the full-rebind bit is
 * set. Setting a model marks bit 0 and requests a rebind, but no view reads from the model. A tap
 * therefore acts on whichever model is stored at the moment of the tap.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import app.di8.BR;
import app.modules.InstoreSectionMapIds;

public class ClickableCardBinding extends ItemAddBinding implements ClickHandler.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  // Bit 0: item model; bit 1: full rebind.
  private long dirtyFlags;

  static {
    sIncludes = null;
    // The icon and label are found by view id and land in slots 1 and 2. Slot 0 is the root card,
    // which gives the three-slot array passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(InstoreSectionMapIds.add_icon, 1);
    sViewsWithIds.put(InstoreSectionMapIds.add_label, 2);
  }

  public ClickableCardBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ClickableCardBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.card.MaterialCardView) bindings[0]);
    // Starts with every bit set; invalidateAll below narrows this to the full-rebind bit.
    this.dirtyFlags = -1L;
    this.cardView.setTag(null);
    setRootTag(root);
    // onCallbackClick receives source id 1 but does not check it, because this is the only
    // listener.
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.item == variableId) {
      setViewModel((app.product.list.ProductListItem.AddItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(final app.product.list.ProductListItem.AddItemModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Only the full-rebind bit attaches the listener. A model change alone (flags 0x1) touches no
    // view, because the click path reads the model when tapped.
    if ((dirtyFlags & 0x2L) != 0) {
      this.cardView.setOnClickListener(this.clickListener);
    }
  }

  @Override
  public final void onCallbackClick(final int sourceId, final android.view.View callbackArg_0) {
    final app.product.list.ProductListItem.AddItemModel viewModel = this.viewModel;
    final boolean viewModelNotNull = (viewModel) != null;
    // With no model set, a tap does nothing.
    if (viewModelNotNull) {

      viewModel.performClick();
    }
  }

  /**
   * Created once in the constructor and reattached on each full rebind.
   */
  private final View.OnClickListener clickListener;
}
