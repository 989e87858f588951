/*
 * Binds a CalendarTipOverviewHeadlineItemModel to a linear layout of an image and a headline text.
 * The image URL comes from the model's icon, and the text view shows the headline, with its
 * visibility taken from isHeadlineVisible. There are no listeners, so a full rebind (0x2) only
 * forces the same value pass as a model change (0x1).
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.BindingIds;
import app.feed.items.CalendarTipOverviewHeadlineItemModel;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;

import de.braletix.app.style.ui.image.SmartImageView;

public class ImageLinearBinding extends TextItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: view model changed, 0x2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  @SuppressWarnings({"UnsafeOptInUsageError"})
  @NonNull
  private final LinearLayout container;

  @NonNull
  private final SmartImageView imageView;

  public ImageLinearBinding(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 3 slots are the root layout (0), the image (1) and the text (2). The text view goes to
    // TextItemBinding, which owns it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ImageLinearBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.imageView = (de.braletix.app.style.ui.image.SmartImageView) bindings[1];
    this.imageView.setTag(null);
    // textView was assigned by the super call, so its tag can be cleared here.
    this.textView.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the image and headline are bound (to null, and setVisible
    // passed false) even before a model arrives.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces all bits with 0x2, which executeBindings treats the same as 0x1 because both
        // are tested with mask 0x3.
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
      setViewModel((CalendarTipOverviewHeadlineItemModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CalendarTipOverviewHeadlineItemModel viewModel) {
    // The model is stored in textData on TextItemBinding, which getViewModel returns.
    this.textData = viewModel;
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
      // The flags are copied and cleared under the lock, so a model set mid-bind triggers another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String textDataHeadline = null;
    boolean textDataHeadlineVisible = false;
    java.lang.String textDataIcon = null;
    CalendarTipOverviewHeadlineItemModel textData = this.textData;

    // With a null model the image gets a null URL, the text is set to null, and setVisible is
    // passed false.
    if ((dirtyFlags & 0x3) != 0) {
        if (textData != null) {
            // read textData.headline
            textDataHeadline = textData.getHeadline();
            // read textData.headlineVisible
            textDataHeadlineVisible = textData.isHeadlineVisible();
            // read textData.icon
            textDataIcon = textData.getIcon();
        }
    }

    if ((dirtyFlags & 0x3) != 0) {
        SmartImageBindings.setUrl(this.imageView, textDataIcon);
        ViewBindingsKt.setVisible(this.textView, textDataHeadlineVisible);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textDataHeadline);
    }
  }
}
