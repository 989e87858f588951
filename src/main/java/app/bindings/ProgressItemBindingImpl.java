/*
 * Renders a DescriptionItem into a single MaterialTextView: setItem stores the item and sets dirty
 * bit 0x1, and executeBindings reads the item's text and listener and passes both to
 * setLinkifiedUiText. Bit 0x2 marks a full invalidation, and the dirty bits are taken and cleared
 * under a lock on the binding.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;

import app.binding.TextViewBindingsKt;

import links.UrlClickListener;

import di.BindingVariables;

import app.text.TextWrapper;

public class ProgressItemBindingImpl extends ProgressItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // views
  @NonNull
  private final MaterialTextView textView;

  /**
   * -1 keeps every bit dirty until the constructor's invalidateAll sets 0x2.
   */
  private long dirtyFlags = -1L;

  public ProgressItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the MaterialTextView that is the layout's root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ProgressItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                                                        );
    // The text view is also the root view passed to setRootTag below.
    this.textView = (MaterialTextView) bindings[0];
    this.textView.setTag(null);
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
    // A different variable id returns false and changes nothing.
    if (BindingVariables.item == variableId) {
      setItem((ProgressView2ItemModel.DescriptionItem) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ProgressView2ItemModel.DescriptionItem item) {
    this.item = item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariables.item);
    super.requestRebind();
  }

  /**
   * Executes all binding expressions.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Taking and clearing the bits under the lock keeps a concurrent setItem for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProgressView2ItemModel.DescriptionItem item = this.item;
    TextWrapper itemText = null;
    UrlClickListener itemListener = null;

    // Mask 0x3 matches after invalidateAll (0x2), after setItem (0x1) or both (0x3).
    long dirtyItemAll = (dirtyFlags & 0x3L);
    if (dirtyItemAll != 0) {
      // For a null item both itemText and itemListener stay null, and setLinkifiedUiText is still
      // called with them.
      if (item != null) {
        // read item.text
        itemText = item.getText();
        // read item.listener
        itemListener = item.getListener();
      }
    }

    if (dirtyItemAll != 0) {
      TextViewBindingsKt.setLinkifiedUiText(this.textView, itemText, itemListener);
    }

  }
}
