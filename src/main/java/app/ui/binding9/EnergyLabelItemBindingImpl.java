/*
 * Renders an AvailabilityItem.ProductItemModel into the energy label item views. setItem or
 * invalidateAll set bits in mDirtyFlags under the instance lock and schedule a rebind.
 * executeBindings then clears the flags and reads quantity text and colour, info text, quantity,
 * energy label, image URL and name from the item. It writes them to the title, energy label view,
 * image, subtitle, price and footer views, and holds the energy label view privately since the
 * base class has no field for it.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.availability.AvailabilityItem;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.binding.SmartImageBindings;
import app.di.shopping.BindingIds;
import app.di.shopping.ViewIds;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import energylabel.EnergyLabel;

public class EnergyLabelItemBindingImpl extends EnergyLabelItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Taken from binding slot 2; unlike the other views it is not exposed by the base class.
     */
    @NonNull
    private final EnergyLabelView energyLabelView;

    /**
     * Bit 1 marks a new item and bit 2 a full rebind. The initial -1 sets all bits, so the binding
     * counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has an id but no bound expression, so mapBindings finds it by id and puts it
        // in slot 7 of the eight-slot array.
        sViewsWithIds.put(ViewIds.divider, 7);
    }

    public EnergyLabelItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EnergyLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot order: 0 container, 1 image, 2 energy label view, 3 footer, 4
        // title, 5 subtitle, 6 price, 7 divider.
        super(bindingComponent, root, 0, (View) bindings[7], (MaterialTextView) bindings[4],
            (SmartImageView) bindings[1], (MaterialTextView) bindings[5],
            (MaterialTextView) bindings[6], (ConstraintLayout) bindings[0],
            (MaterialTextView) bindings[3]);
        titleText.setTag(null);
        energyLabelView = (EnergyLabelView) bindings[2];
        energyLabelView.setTag(null);
        image.setTag(null);
        subtitleText.setTag(null);
        priceText.setTag(null);
        container.setTag(null);
        footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 2. executeBindings tests the mask 3, so this alone is enough
            // to rebind every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((AvailabilityItem.ProductItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable AvailabilityItem.ProductItemModel item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        AvailabilityItem.ProductItemModel item = this.item;
        String quantityText = null;
        String infoText = null;
        Integer quantityTextColor = null;
        String quantity = null;
        EnergyLabel energyLabel = null;
        String imageUrl = null;
        String footerText = null;
        boolean subtitleTextVisible = false;
        int titleTextColor = 0;

        if ((dirtyFlags & 3L) != 0) {
            // A null item leaves the defaults, so the views receive null texts, a null label and
            // URL, colour resource 0 and a subtitle visibility of false.
            if (item != null) {
                quantityText = item.getQuantityText();
                infoText = item.getInfoText();
                quantityTextColor = item.getQuantityTextColor();
                quantity = item.getQuantity();
                energyLabel = item.getEnergyLabel();
                imageUrl = item.getImageUrl();
                // The item's name goes to the footer view, which is set through the standard
                // TextViewBindingAdapter rather than the app's own text helper.
                footerText = item.getName();
                subtitleTextVisible = item.hasInfoText();
            }
            // safeUnbox maps a missing colour to 0; for example, a null getQuantityTextColor
            // result gives resource 0 to setTextColorRes.
            titleTextColor = ViewDataBinding.safeUnbox(quantityTextColor);
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingsKt.setTextColorRes(this.titleText, titleTextColor);
            TextViewBindingsKt.setText(this.titleText, quantityText);
            this.energyLabelView.setEnergyLabel(energyLabel);
            SmartImageBindings.setUrl(this.image, imageUrl);
            TextViewBindingsKt.setText(this.subtitleText, infoText);
            ViewBindingsKt.setVisible(this.subtitleText, subtitleTextVisible);
            TextViewBindingsKt.setText(this.priceText, quantity);
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
    }
}
