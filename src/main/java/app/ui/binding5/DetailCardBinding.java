/*
 * Binds a FullscreenImageItemModel to a constraint layout of two images, four text views and four
 * spacers. The visibility of each text view, spacer and the bottom image comes from one model
 * predicate, so the model alone decides which texts and gaps appear; the top image's visibility is
 * not set here. No clicks are handled. setViewModel raises 0x1 and invalidateAll sets 0x2, and
 * executeBindings treats both alike in a single pass.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.BindingIds;
import app.home.model2.FullscreenImageItemModel;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

/**
 * The base class exposes no views, only the itemData field, so this class keeps every view as its
 * own private field.
 */
public class DetailCardBinding extends ListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: view model changed, 0x2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  @SuppressWarnings({"UnsafeOptInUsageError"})
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  private final SmartImageView imageView;

  @NonNull
  private final MaterialTextView bottomDescriptionView;

  @NonNull
  private final MaterialTextView titleView;

  @NonNull
  private final Space titleSpace;

  @NonNull
  private final MaterialTextView subtitleView;

  @NonNull
  private final Space subtitleSpace;

  @NonNull
  private final Space descriptionSpace;

  @NonNull
  private final MaterialTextView descriptionView;

  @NonNull
  private final SmartImageView bottomImageView;

  @NonNull
  private final Space bottomSpace;

  public DetailCardBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 11 slots are 0 root, 1 top image, 2 title, 3 title space, 4 subtitle, 5 subtitle space,
    // 6 description space, 7 description, 8 bottom image, 9 bottom space and 10 bottom
    // description.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DetailCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The base constructor takes no views, so every view is cast from the bindings array below.
    super(bindingComponent, root, 0);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomDescriptionView = (com.google.android.material.textview.MaterialTextView) bindings[10];
    this.bottomDescriptionView.setTag(null);
    this.bottomImageView = (de.braletix.app.style.ui.image.SmartImageView) bindings[8];
    this.bottomImageView.setTag(null);
    this.bottomSpace = (android.widget.Space) bindings[9];
    this.bottomSpace.setTag(null);
    this.descriptionSpace = (android.widget.Space) bindings[6];
    this.descriptionSpace.setTag(null);
    this.descriptionView = (com.google.android.material.textview.MaterialTextView) bindings[7];
    this.descriptionView.setTag(null);
    this.imageView = (de.braletix.app.style.ui.image.SmartImageView) bindings[1];
    this.imageView.setTag(null);
    this.subtitleSpace = (android.widget.Space) bindings[5];
    this.subtitleSpace.setTag(null);
    this.subtitleView = (com.google.android.material.textview.MaterialTextView) bindings[4];
    this.subtitleView.setTag(null);
    this.titleSpace = (android.widget.Space) bindings[3];
    this.titleSpace.setTag(null);
    this.titleView = (com.google.android.material.textview.MaterialTextView) bindings[2];
    this.titleView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so every bound view gets its visibility and value even before a
    // model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // In executeBindings the 0x2 bit is tested only together with 0x1 through mask 3, so a
        // full rebind just repeats the value pass.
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
    // Other ids return false and leave itemData unchanged.
    if (BindingIds.viewModel == variableId) {
      setViewModel((FullscreenImageItemModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable FullscreenImageItemModel viewModel) {
    // The base-class field is written before the flag is raised, so the pass that consumes the
    // flag reads the new model.
    this.itemData = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is nothing to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so a setViewModel during the bind raises a
      // new flag and schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String itemDescription = null;
    boolean itemHasBottomImageUrl = false;
    java.lang.String itemBottomImageUrl = null;
    boolean itemHasSubtitle = false;
    java.lang.String itemTitle = null;
    boolean itemHasTitleAndSubtitle = false;
    boolean itemHasTitle = false;
    boolean itemHasTitleDescriptionNoSubtitle = false;
    boolean itemHasDescription = false;
    boolean itemHasSubtitleAndDescription = false;
    boolean itemHasBottomImageAndDescription = false;
    boolean itemHasBottomDescription = false;
    java.lang.String itemImageUrl = null;
    java.lang.String itemSubtitle = null;
    java.lang.String itemBottomDescription = null;
    FullscreenImageItemModel item = this.itemData;

    // All fifteen values are read in one pass. With a null model every text and image URL is null
    // and every visibility flag is false.
    if ((dirtyFlags & 3) != 0) {
        if (item != null) {
            // read item.description
            itemDescription = item.getDescription();
            // read item.hasBottomImageUrl
            itemHasBottomImageUrl = item.hasBottomImageUrl();
            // read item.bottomImageUrl
            itemBottomImageUrl = item.getBottomImageUrl();
            // read item.hasSubtitle
            itemHasSubtitle = item.hasSubtitle();
            // read item.title
            itemTitle = item.getTitle();
            // read item.hasTitleAndSubtitle
            itemHasTitleAndSubtitle = item.hasTitleAndSubtitle();
            // read item.hasTitle
            itemHasTitle = item.hasTitle();
            // read item.hasTitleDescriptionNoSubtitle
            itemHasTitleDescriptionNoSubtitle = item.hasTitleDescriptionNoSubtitle();
            // read item.hasDescription
            itemHasDescription = item.hasDescription();
            // read item.hasSubtitleAndDescription
            itemHasSubtitleAndDescription = item.hasSubtitleAndDescription();
            // read item.hasBottomImageAndDescription
            itemHasBottomImageAndDescription = item.hasBottomImageAndDescription();
            // read item.hasBottomDescription
            itemHasBottomDescription = item.hasBottomDescription();
            // read item.imageUrl
            itemImageUrl = item.getImageUrl();
            // read item.subtitle
            itemSubtitle = item.getSubtitle();
            // read item.bottomDescription
            itemBottomDescription = item.getBottomDescription();
        }
    }

    // Each spacer follows a combined predicate rather than a single field: titleSpace uses
    // hasTitleAndSubtitle, subtitleSpace uses hasTitleDescriptionNoSubtitle, descriptionSpace uses
    // hasSubtitleAndDescription and bottomSpace uses hasBottomImageAndDescription. The model
    // computes these; this code only forwards them.
    if ((dirtyFlags & 3) != 0) {
        ViewBindingsKt.setVisible(this.bottomDescriptionView, itemHasBottomDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomDescriptionView, itemBottomDescription);
        SmartImageBindings.setUrl(this.bottomImageView, itemBottomImageUrl);
        ViewBindingsKt.setVisible(this.bottomImageView, itemHasBottomImageUrl);
        ViewBindingsKt.setVisible(this.bottomSpace, itemHasBottomImageAndDescription);
        ViewBindingsKt.setVisible(this.descriptionSpace, itemHasSubtitleAndDescription);
        ViewBindingsKt.setVisible(this.descriptionView, itemHasDescription);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, itemDescription);
        // The top image only gets a URL; unlike the bottom image, its visibility is not toggled
        // here.
        SmartImageBindings.setUrl(this.imageView, itemImageUrl);
        ViewBindingsKt.setVisible(this.subtitleSpace, itemHasTitleDescriptionNoSubtitle);
        ViewBindingsKt.setVisible(this.subtitleView, itemHasSubtitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, itemSubtitle);
        ViewBindingsKt.setVisible(this.titleSpace, itemHasTitleAndSubtitle);
        ViewBindingsKt.setVisible(this.titleView, itemHasTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }
}
