/*
 * Binds one shopping list product row that shows an energy label. executeBindings copies texts, a
 * colour, visibility flags, the image URL and the EnergyLabel from the ProductItemModel into the
 * views, and three click listeners forward to quantity and removal methods on the item.
 * mDirtyFlags records pending work, with bit 0x1 for a new item and bit 0x2 for a full
 * invalidation, and executeBindings reads and clears it under the object's lock. Most views are
 * handed to ProductBaseBinding through its constructor; only the energy label view is held here.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.di.shopping.BindingIds;
import app.di.shopping.ViewIds;
import app.shoppinglist.items.ListItemModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callbacks.ClickHandler;

import energylabel.EnergyLabel;

public class EnergyLabelBinding extends ProductBaseBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its view id and stored at slot 9 of the ten-slot array that
        // mapBindings fills; the other slots are passed on to the superclass below.
        sViewsWithIds.put(ViewIds.divider, 9);
    }

    /**
     * All bits are set, so the first pass applies both the values and the listeners.
     */
    private long mDirtyFlags = -1L;

    private final EnergyLabelView energyLabel;

    private final View.OnClickListener onDismissClick;

    private final View.OnClickListener onInfoClick;

    private final View.OnClickListener onShareClick;

    public EnergyLabelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EnergyLabelBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (MaterialTextView) bindings[7]
                , (View) bindings[9]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[5]
                , (MaterialButton) bindings[6]
                , (MaterialButton) bindings[8]
                , (SmartImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (MaterialTextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        // Slot 2 is the only mapped view this class keeps for itself; every other slot goes to the
        // superclass.
        this.energyLabel = (EnergyLabelView) bindings[2];
        this.energyLabel.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.image.setTag(null);
        this.container.setTag(null);
        this.footerText.setTag(null);
        setRootTag(view);
        // The numbers 1, 2 and 3 match the cases of _internalCallbackOnClick: 1 decrements the
        // quantity, 2 increments it and 3 removes the item.
        this.onDismissClick = new ClickHandler(this, 3);
        this.onInfoClick = new ClickHandler(this, 1);
        this.onShareClick = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((ListItemModel.ProductItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each case reads the current item and does nothing when it is null, so clicks before
        // setItem or after the item is cleared are dropped; a sourceId that matches no case leaves
        // the switch with no effect.
        switch (sourceId) {
            case 1: {
                ListItemModel.ProductItemModel itemModel = this.item;
                boolean itemModelJavaLangObjectNull = (itemModel != null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.decrementQuantity();
                }
                break;
            }
            case 2: {
                ListItemModel.ProductItemModel itemModel = this.item;
                boolean itemModelJavaLangObjectNull = (itemModel != null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.incrementQuantity();
                }
                break;
            }
            case 3: {
                ListItemModel.ProductItemModel itemModel = this.item;
                boolean itemModelJavaLangObjectNull = (itemModel != null);
                if (itemModelJavaLangObjectNull) {
                    itemModel.removeItem();
                }
                break;
            }
        }
    }

    @Override
    public void setItem(ListItemModel.ProductItemModel item) {
        // Only bit 0x1 is added, so the next pass rebinds the item's values but keeps the
        // listeners that are already attached.
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        final ListItemModel.ProductItemModel item = this.item;
        int qualifier = 0;
        boolean availabilityVisible = false;
        String quantityText = null;
        String quantity = null;
        String infoText = null;
        String imageUrl = null;
        EnergyLabel energyLabel = null;
        Integer quantityTextColor = null;
        boolean hasInfoText = false;
        String productName = null;
        // Nonzero when either a new item or a full invalidation is pending; this is the only case
        // in which the view values are rewritten.
        long itemModelJavaLangObjectNull = dirtyFlags & 0x3L;
        if (itemModelJavaLangObjectNull != 0) {
            if (item != null) {
                quantityText = item.getQuantityText();
                energyLabel = item.getEnergyLabel();
                availabilityVisible = item.isAvailabilityVisible();
                imageUrl = item.getImageUrl();
                quantityTextColor = item.getQuantityTextColor();
                hasInfoText = item.isInfoTextPresent();
                infoText = item.getInfoText();
                quantity = item.getQuantity();
                productName = item.getName();
            }
            // safeUnbox turns a null colour into 0 before it reaches setTextColorRes, including
            // the null left when the item itself is null.
            qualifier = ViewDataBinding.safeUnbox(quantityTextColor);
        }
        // With a null item every value keeps its default: null texts, false for both visibility
        // flags, a null energy label, a null URL and colour 0.
        if (itemModelJavaLangObjectNull != 0) {
            TextViewBindingAdapter.setText(this.titleText, quantity);
            TextViewBindingsKt.setTextColorRes(this.subtitleText, qualifier);
            TextViewBindingsKt.setText(this.subtitleText, quantityText);
            ViewBindingsKt.setVisible(this.subtitleText, availabilityVisible);
            TextViewBindingsKt.setText(this.captionText, infoText);
            ViewBindingsKt.setVisible(this.captionText, hasInfoText);
            this.energyLabel.setEnergyLabel(energyLabel);
            SmartImageBindings.setUrl(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.footerText, productName);
        }
        // Example: the primary button increments the quantity, the secondary button removes the
        // item, and a tap on the container decrements the quantity. These listeners are set only
        // on a full invalidation, because the listener objects never change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(this.onShareClick);
            this.secondaryButton.setOnClickListener(this.onDismissClick);
            this.container.setOnClickListener(this.onInfoClick);
        }
    }
}
