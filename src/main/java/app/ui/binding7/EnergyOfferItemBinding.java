/*
 * Binds a product offer row to a product item model and sends user input back to that model. The
 * row holds a container, a content area, a checkbox, several texts, an energy label, an image and
 * a quantity badge. When the model changes or a full rebind is pending, executeBindings reads
 * thirteen model getters and pushes the values to these views. The three listeners are attached
 * only on a full rebind. A tap on the container calls remove, a tap on the content calls
 * openProductUrl, and toggling the checkbox calls setChecked; each is skipped when no model is
 * set. Dirty bits are copied and cleared under the object lock, so a change that arrives during a
 * bind schedules another pass.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import lg.CheckedChangeListener;
import callback.ClickHandler;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import app.di8.BR;

public class EnergyOfferItemBinding extends OfferItemBinding implements CheckedChangeListener.CheckedChangeHandler,
    ClickHandler.ClickCallback {

  /**
   * No included layouts and no views found only by id: all eleven slots of the bindings array come
   * straight from the layout's bound views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Unlike the shared views, the name view and the energy label view live in this class, taken
   * from slots 3 and 10.
   */
  private final MaterialTextView nameView;
  private final EnergyLabelView energyLabelView;
  // Bit 0: item model; bit 1: full rebind.
  private long dirtyFlags;

  public EnergyOfferItemBinding(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private EnergyOfferItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[4], (com.google.android.material.checkbox.MaterialCheckBox) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[8], (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[7], (de.braletix.app.style.ui.image.SmartImageView) bindings[5], (com.google.android.material.card.MaterialCardView) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[9]);
    this.dirtyFlags = -1L;
    // Each mapped view's tag is cleared once it has been located.
    this.container.setTag(null);
    this.content.setTag(null);
    this.checkBox.setTag(null);
    this.titleView.setTag(null);
    this.energyLabelView = (de.braletix.app.style.ui.energylabel.EnergyLabelView) bindings[10];
    this.energyLabelView.setTag(null);
    this.nameView = (com.google.android.material.textview.MaterialTextView) bindings[3];
    this.nameView.setTag(null);
    this.subtitleView.setTag(null);
    this.priceView.setTag(null);
    this.imageView.setTag(null);
    this.cardView.setTag(null);
    this.badgeView.setTag(null);
    setRootTag(root);
    // Source ids: 2 for the checkbox, 3 for the content area, 1 for the container. onCallbackClick
    // switches on 1 and 3.
    this.checkChangeListener = new CheckedChangeListener(this, 2);
    this.firstClickListener = new ClickHandler(this, 3);
    this.secondClickListener = new ClickHandler(this, 1);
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
      setViewModel((app.product.list.ProductListItem.ProductItemModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      final app.product.list.ProductListItem.ProductItemModel ViewModel) {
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
    final app.product.list.ProductListItem.ProductItemModel viewModel = this.viewModel;
    // These defaults stay in place when no model is set: null texts and label, false flags, and 0
    // for tint and colour. A cleared model still runs every setter below, just with these empty
    // values.
    boolean viewModelIsChecked = false;
    energylabel.EnergyLabel viewModelGetEnergyLabel = null;
    int viewModelGetTintRes = 0;
    java.lang.Integer viewModelGetAvailabilityTextColor = null;
    int viewModelGetAvailabilityTextColorSafeUnbox = 0;
    java.lang.String viewModelGetQuantity = null;
    java.lang.String viewModelGetInfoText = null;
    boolean viewModelIsAvailabilityVisible = false;
    java.lang.String viewModelGetImageUrl = null;
    app.text.TextWrapper viewModelGetArea = null;
    app.text.TextWrapper viewModelGetAvailability = null;
    java.lang.String viewModelGetTitle = null;
    boolean viewModelHasQuantity = false;
    boolean viewModelHasInfoText = false;
    // 0x3 matches both a model change (bit 0) and a full rebind (bit 1). All getters are re-read
    // together because none of them is observed separately.
    if ((dirtyFlags & 0x3L) != 0) {

      if (viewModel != null) {
        viewModelGetTintRes = viewModel.getTintRes();
        viewModelIsChecked = viewModel.isChecked();
        viewModelGetEnergyLabel = viewModel.getEnergyLabel();
        viewModelGetAvailabilityTextColor = viewModel.getAvailabilityTextColor();
        viewModelIsAvailabilityVisible = viewModel.isAvailabilityVisible();
        viewModelGetImageUrl = viewModel.getImageUrl();
        viewModelGetAvailability = viewModel.getAvailability();
        viewModelGetTitle = viewModel.getTitle();
        viewModelHasQuantity = viewModel.hasQuantity();
        viewModelGetInfoText = viewModel.getInfoText();
        viewModelHasInfoText = viewModel.hasInfoText();
        viewModelGetQuantity = viewModel.getQuantity();
        viewModelGetArea = viewModel.getArea();
      }
      // safeUnbox turns a null colour into 0. For example, a model returning null, or no model at
      // all, passes 0 to setTextColorRes.
      viewModelGetAvailabilityTextColorSafeUnbox = ViewDataBinding.safeUnbox(viewModelGetAvailabilityTextColor);
    }
    // Listeners are attached before the next block applies the checked state. On the first bind,
    // the checkbox listener is therefore already in place when setChecked runs.
    if ((dirtyFlags & 0x2L) != 0) {
      this.container.setOnClickListener(this.secondClickListener);
      this.content.setOnClickListener(this.firstClickListener);
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkChangeListener, null);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      app.binding.ViewBindingsKt.setBackgroundColor(this.container, viewModelGetTintRes);
      // The library adapter calls setChecked only when the state differs. When it does, the
      // attached listener fires and onCallbackCheckedChanged writes that same value back to the
      // model.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsChecked);
      app.binding.TextViewBindingsKt.setText(this.titleView, viewModelGetInfoText);
      app.binding.ViewBindingsKt.setVisible(this.titleView, viewModelHasInfoText);
      this.energyLabelView.setEnergyLabel(viewModelGetEnergyLabel);
      // The area text goes to nameView and the title text to subtitleView.
      app.binding.TextViewBindingsKt.setUiText(this.nameView, viewModelGetArea);
      app.binding.TextViewBindingsKt.setText(this.subtitleView, viewModelGetTitle);
      // The price view takes its colour, text and visibility from the three availability getters,
      // with the colour applied first.
      app.binding.TextViewBindingsKt.setTextColorRes(this.priceView, viewModelGetAvailabilityTextColorSafeUnbox);
      app.binding.TextViewBindingsKt.setUiText(this.priceView, viewModelGetAvailability);
      app.binding.ViewBindingsKt.setVisible(this.priceView, viewModelIsAvailabilityVisible);
      // A null URL from a missing model is passed to the image view unchanged.
      this.imageView.setUrl(viewModelGetImageUrl);
      app.binding.TextViewBindingsKt.setText(this.badgeView, viewModelGetQuantity);
      app.binding.ViewBindingsKt.setVisible(this.badgeView, viewModelHasQuantity);
    }
  }

  @Override
  public final void onCallbackClick(final int sourceId, final android.view.View callbackArg_0) {
    // Ids 1 and 3 come from the two click handlers. The checkbox's id 2 goes to
    // onCallbackCheckedChanged instead.
    switch (sourceId) {
      case 1 : {

        final app.product.list.ProductListItem.ProductItemModel viewModel = this.viewModel;
        final boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.remove();
        }
        break;
      }
      case 3 : {

        final app.product.list.ProductListItem.ProductItemModel viewModel = this.viewModel;
        final boolean viewModelNotNull = (viewModel) != null;
        if (viewModelNotNull) {

          viewModel.openProductUrl();
        }
        break;
      }
    }
  }

  @Override
  public final void onCallbackCheckedChanged(final int sourceId, final android.widget.CompoundButton buttonView,
      final boolean isChecked) {
    // sourceId is not checked because only one checked-change handler exists.
    final app.product.list.ProductListItem.ProductItemModel viewModel = this.viewModel;
    final boolean viewModelNotNull = (viewModel) != null;
    if (viewModelNotNull) {

      viewModel.setChecked(isChecked);
    }
  }

  /**
   * All three listeners are created once in the constructor and attached again on each full
   * rebind.
   */
  private final View.OnClickListener firstClickListener;
  private final View.OnClickListener secondClickListener;
  private final CompoundButton.OnCheckedChangeListener checkChangeListener;
}
