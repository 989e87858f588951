/*
 * Binds a TitleChipItemModel to a card that holds a label and a chip. The label shows the title;
 * the chip shows the chip title and an icon, and its visibility follows hasChip. Setting the model
 * raises 0x1 and schedules a rebind. On a full rebind (0x2), executeBindings also reads three
 * corner dimensions from resources, applies them to the card and attaches the card's click
 * listener. A click on the card calls performClick() on the current model when one is set.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.factory.BindingIds;
import app.factory.DimenIds;
import app.feed.items.TitleChipItemModel;
import app.binding.ChipBindings;
import app.binding.MaterialCardBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import callback.BindingClickListener;

public class CardChipBinding extends ChipItemBinding implements BindingClickListener.ClickActions {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: view model changed, 0x2: full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;

  @SuppressWarnings({"UnsafeOptInUsageError"})
  @NonNull
  private final com.google.android.material.card.MaterialCardView cardView;

  @SuppressWarnings({"UnsafeOptInUsageError"})
  @NonNull
  private final android.widget.FrameLayout frameView;

  @Nullable
  private final android.view.View.OnClickListener mCallback19;

  public CardChipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 4 slots are the root frame (0), the card (1), the label (2) and the chip (3). The chip
    // and the label are passed to ChipItemBinding, which owns those fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private CardChipBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.Chip) bindings[3]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
    this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
    this.cardView.setTag(null);
    // chipView and labelView are superclass fields already assigned by the super call, so their
    // tags can be cleared here.
    this.chipView.setTag(null);
    this.frameView = (android.widget.FrameLayout) bindings[0];
    this.frameView.setTag(null);
    this.labelView.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback19 = new BindingClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x2 forces the resources, the corner treatment and the listener to be applied
        // again, as well as the model values.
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
    // Any id other than viewModel returns false and leaves the model untouched.
    if (BindingIds.viewModel == variableId) {
      setViewModel((TitleChipItemModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TitleChipItemModel viewModel) {
    // The model is stored in the superclass field chipData, which both executeBindings and onClick
    // read.
    this.chipData = viewModel;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String chipDataChipIconUrl = null;
    java.lang.String chipDataTitle = null;
    float cardViewCornerTreatmentRadius1 = 0;
    java.lang.String chipDataChipTitle = null;
    float cardViewCornerTreatmentOffset0 = 0;
    float cardViewCornerTreatmentRadius0 = 0;
    boolean chipDataHasChip = false;
    TitleChipItemModel chipData = this.chipData;

    // With a null model the chip gets null text and a null icon, setVisible is passed false, and
    // the label is set to null.
    if ((dirtyFlags & 0x3) != 0) {
        if (chipData != null) {
            // read chipData.chipIconUrl
            chipDataChipIconUrl = chipData.getChipIconUrl();
            // read chipData.title
            chipDataTitle = chipData.getTitle();
            // read chipData.chipTitle
            chipDataChipTitle = chipData.getChipTitle();
            // read chipData.hasChip
            chipDataHasChip = chipData.hasChip();
        }
    }
    // The corner sizes depend only on resources, not on the model, so they are read only on a full
    // rebind. On a plain model change (0x1) the three floats stay 0, but the card block below is
    // skipped too, so those zeros are never applied.
    if ((dirtyFlags & 0x2) != 0) {
        // read the card's corner dimensions
        cardViewCornerTreatmentRadius1 = cardView.getResources().getDimension(DimenIds.card_corner_radius_large);
        cardViewCornerTreatmentOffset0 = cardView.getResources().getDimension(DimenIds.card_corner_offset);
        cardViewCornerTreatmentRadius0 = cardView.getResources().getDimension(DimenIds.card_corner_radius);
    }
    if ((dirtyFlags & 0x3) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipView, chipDataChipTitle);
        ChipBindings.loadChipIcon(this.chipView, chipDataChipIconUrl);
        ViewBindingsKt.setVisible(this.chipView, chipDataHasChip);
        // The label goes through the app's own setText helper, while the chip uses the library
        // TextViewBindingAdapter.
        TextViewBindingsKt.setText(this.labelView, chipDataTitle);
    }
    if ((dirtyFlags & 0x2) != 0) {
        this.cardView.setOnClickListener(mCallback19);
        // The arguments are passed in the order large radius, offset, then radius, as read from
        // resources above.
        MaterialCardBindings.setCornerTreatment(this.cardView, cardViewCornerTreatmentRadius1, cardViewCornerTreatmentOffset0, cardViewCornerTreatmentRadius0);
    }
  }
  // callback impls
  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    TitleChipItemModel chipData = this.chipData;
    // chipData != null
    boolean chipDataJavaLangObjectNull = false;



    // The test uses the local copy, so a concurrent setViewModel cannot make it null between this
    // check and performClick().
    chipDataJavaLangObjectNull = (chipData) != (null);
    if (chipDataJavaLangObjectNull) {



      chipData.performClick();
    }
  }
}
