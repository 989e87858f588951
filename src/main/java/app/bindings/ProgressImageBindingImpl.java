/*
 * Loads the image described by an ImageItem into a SmartImageView: setItem stores the item and
 * sets dirty bit 0x1, and executeBindings reads item.getSource() and hands it to
 * SmartImageBindings.setImageSource. Bit 0x2 stands for a full invalidation, and the bits are read
 * and cleared while holding the binding's lock.
 */
package app.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.progress2.ProgressView2ItemModel;

import app.binding.SmartImageBindings;

import app.imaging.ImageSource;

import di.BindingVariables;

public class ProgressImageBindingImpl extends ProgressImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final SmartImageView imageView;

  /**
   * Every bit is set at first, so a rebind is pending until the constructor's invalidateAll
   * narrows the flags to 0x2.
   */
  private long dirtyFlags = -1L;

  public ProgressImageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the ConstraintLayout root at 0 and the SmartImageView at 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }

  private ProgressImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
                                                        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Removes the tag that mapBindings used to locate the view.
    this.rootLayout.setTag(null);
    this.imageView = (SmartImageView) bindings[1];
    this.imageView.setTag(null);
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
    // Other variable ids are ignored and report false.
    if (BindingVariables.item == variableId) {
      setItem((ProgressView2ItemModel.ImageItem) variable);
      variableSet = true;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable ProgressView2ItemModel.ImageItem item) {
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
      // Copying and zeroing under the lock lets a setItem made meanwhile mark the next pass
      // instead of being cleared.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ProgressView2ItemModel.ImageItem item = this.item;
    ImageSource itemSource = null;

    // Either bit triggers the update: 0x2 from invalidateAll, 0x1 from setItem, or 0x3 for both.
    long dirtyItemAll = (dirtyFlags & 0x3L);
    if (dirtyItemAll != 0) {
      // When item is null, itemSource stays null and setImageSource below is called with null.
      if (item != null) {
        // read item.source
        itemSource = item.getSource();
      }
    }

    if (dirtyItemAll != 0) {
      SmartImageBindings.setImageSource(this.imageView, itemSource);
    }

  }
}
