/*
 * Renders a ListItemModel.ProductItemModel into the promo item row and removes the item when the
 * row's container is clicked. Dirty bits set by setItem and invalidateAll under the instance lock
 * decide what executeBindings does. Any bit rewrites the texts, colours, visibility, energy label
 * and image from the item, while only the full-rebind bit installs the click listener. The
 * listener is a ClickHandler that calls back into onClick, which looks up the current item at
 * click time.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.shoppinglist.items.ListItemModel;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.binding.SmartImageBindings;
import app.di.shopping.BindingIds;
import app.di.shopping.ViewIds;
import callback.ClickHandler;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import energylabel.EnergyLabel;

public class PromoItemBindingImpl extends PromoItemBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final EnergyLabelView energyLabelView;

    /**
     * Created once in the constructor with source id 1 and reused; it forwards clicks to onClick
     * on this binding.
     */
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider carries an id but no expression, so mapBindings places it in slot 7 by id
        // lookup.
        sViewsWithIds.put(ViewIds.divider, 7);
    }

    public PromoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PromoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[7], (MaterialTextView) bindings[4],
            (SmartImageView) bindings[1], (MaterialTextView) bindings[5],
            (MaterialTextView) bindings[6], (ConstraintLayout) bindings[0],
            (MaterialTextView) bindings[3]);
        this.titleText.setTag(null);
        this.energyLabelView = (EnergyLabelView) bindings[2];
        this.energyLabelView.setTag(null);
        this.image.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.container.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // Must exist before the first executeBindings, which sets it on the container because
        // invalidateAll below leaves bit 2 set.
        this.clickListener = new ClickHandler(this, 1);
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
            // Replaces the flags with 2. This is the only place bit 2 is set, so it is the only
            // path that attaches the click listener.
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
            setItem((ListItemModel.ProductItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the field at click time, so a click acts on the item set most recently, and a
        // click while the item is null does nothing.
        final ListItemModel.ProductItemModel item = this.item;
        final boolean itemNotNull = item != null;
        if (itemNotNull) {
            item.removeItem();
        }
    }

    @Override
    public void setItem(@Nullable ListItemModel.ProductItemModel item) {
        this.item = item;
        synchronized (this) {
            // Sets only bit 1, so the next executeBindings refreshes the views but skips the
            // listener, since 1 & 2 == 0.
            mDirtyFlags |= 1L;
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

        ListItemModel.ProductItemModel item = this.item;
        String quantityText = null;
        String infoText = null;
        Integer quantityTextColor = null;
        String quantity = null;
        EnergyLabel energyLabel = null;
        String imageUrl = null;
        String footerText = null;
        boolean subtitleTextVisible = false;
        int titleTextColor = 0;
        boolean titleTextVisible = false;

        if ((dirtyFlags & 3L) != 0) {
            if (item != null) {
                quantityText = item.getQuantityText();
                infoText = item.getInfoText();
                quantityTextColor = item.getQuantityTextColor();
                quantity = item.getQuantity();
                energyLabel = item.getEnergyLabel();
                imageUrl = item.getImageUrl();
                footerText = item.getName();
                // Both the subtitle's and the title's visibility come from the item; with a null
                // item both get false, and safeUnbox below turns a null colour into 0.
                subtitleTextVisible = item.isInfoTextPresent();
                titleTextVisible = item.isAvailabilityVisible();
            }
            titleTextColor = ViewDataBinding.safeUnbox(quantityTextColor);
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingsKt.setTextColorRes(this.titleText, titleTextColor);
            TextViewBindingsKt.setText(this.titleText, quantityText);
            ViewBindingsKt.setVisible(this.titleText, titleTextVisible);
            this.energyLabelView.setEnergyLabel(energyLabel);
            SmartImageBindings.setUrl(this.image, imageUrl);
            TextViewBindingsKt.setText(this.subtitleText, infoText);
            ViewBindingsKt.setVisible(this.subtitleText, subtitleTextVisible);
            TextViewBindingsKt.setText(this.priceText, quantity);
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
        // Example: after construction the flags are 2, so 2 & 2 != 0 and the listener is set;
        // after a later setItem they are 1, so the listener is left as it was.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }
}
