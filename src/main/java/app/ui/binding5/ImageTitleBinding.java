/*
 * Binds a ManualStepItemModel to a tile. The divider's visibility follows hasBottomSpacing, the
 * image is shown per hasImageUrl and loaded from imageUrl, and three text views receive the
 * description, step and title. The views are owned by TileItemBinding; this class only wires them,
 * tracks the dirty flags and pushes the values in executeBindings.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.BindingIds;
import app.feed.items.ManualStepItemModel;
import app.binding.ViewBindingsKt;

public class ImageTitleBinding extends TileItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: view model changed, 0x2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  @SuppressWarnings({"UnsafeOptInUsageError"})
  @NonNull
  private final ConstraintLayout container;

  public ImageTitleBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 6 slots are 0 root layout, 1 subtitleView, 2 valueView, 3 titleView, 4 tileImage and 5
    // divider.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImageTitleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass parameter order is divider, titleView, tileImage, subtitleView, valueView, so
    // array indices 5, 3, 4, 1 and 2 are passed in that order.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[5]
        , (com.google.android.material.textview.MaterialTextView) bindings[3]
        , (de.braletix.app.style.ui.image.SmartImageView) bindings[4]
        , (com.google.android.material.textview.MaterialTextView) bindings[1]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.container = (ConstraintLayout) bindings[0];
    this.container.setTag(null);
    // These five views are superclass fields set by the call above, so their tags are cleared only
    // after it returns.
    divider.setTag(null);
    this.subtitleView.setTag(null);
    this.tileImage.setTag(null);
    this.titleView.setTag(null);
    this.valueView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so all the views are set even before a model is stored.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, which executeBindings handles exactly like a model change.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the viewModel id is handled; any other id returns false.
    if (BindingIds.viewModel == variableId) {
      setViewModel((ManualStepItemModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ManualStepItemModel viewModel) {
    // The model is stored in tileData on TileItemBinding before the flag is raised.
    this.tileData = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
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
      // The flags are copied and cleared under the lock, so a model set during the bind schedules
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String tileDataDescription = null;
    boolean tileDataHasBottomSpacing = false;
    java.lang.String tileDataTitle = null;
    java.lang.String tileDataStep = null;
    boolean tileDataHasImageUrl = false;
    java.lang.String tileDataImageUrl = null;
    ManualStepItemModel tileData = this.tileData;

    // With a null model the texts and image URL are null, and the divider and image are passed
    // false.
    if ((dirtyFlags & 3) != 0) {
        if (tileData != null) {
            // read tileData.description
            tileDataDescription = tileData.getDescription();
            // read tileData.hasBottomSpacing
            tileDataHasBottomSpacing = tileData.hasBottomSpacing();
            // read tileData.title
            tileDataTitle = tileData.getTitle();
            // read tileData.step
            tileDataStep = tileData.getStep();
            // read tileData.hasImageUrl
            tileDataHasImageUrl = tileData.hasImageUrl();
            // read tileData.imageUrl
            tileDataImageUrl = tileData.getImageUrl();
        }
    }

    if ((dirtyFlags & 3) != 0) {
        ViewBindingsKt.setVisible(this.divider, tileDataHasBottomSpacing);
        // The text views follow a fixed mapping: titleView gets the description, subtitleView the
        // step and valueView the title.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, tileDataDescription);
        ViewBindingsKt.setVisible(this.tileImage, tileDataHasImageUrl);
        // The URL goes through the view's own setUrl, not through the SmartImageBindings helper
        // used elsewhere in this document.
        this.tileImage.setUrl(tileDataImageUrl);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, tileDataStep);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, tileDataTitle);
    }
  }
}
