/*
 * Binds the total-price row. setItem stores a price model and sets dirty bit 0x1, invalidateAll
 * sets the full bit 0x2, and each one requests a rebind. The later executeBindings pass copies and
 * clears the bits under the lock, then writes the model's price string into the single text view.
 * Nothing is observed, so the text changes only when a new item is set or a full rebind runs.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.OrderItemModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * The purchase detail's total row (item_purchase_detail_price).
 */
public class PurchaseDetailPriceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final MaterialTextView priceText;

    @Nullable
    protected OrderItemModel.PriceItemModel item;

    public PurchaseDetailPriceBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings yields two tagged views: slot 0 the root frame, slot 1 the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PurchaseDetailPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 sets every bit until invalidateAll, a few steps below, narrows the flags to 0x2.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.priceText = (MaterialTextView) bindings[1];
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PurchaseDetailPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_PRICE, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * True while any bit waits; executeBindings resets the flags to zero.
     */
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

    /**
     * Only BR.item is accepted; any other id returns false. A value that is not a PriceItemModel
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((OrderItemModel.PriceItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting the same item again still sets 0x1 and rebinds, since there is no equality check.
     */
    public void setItem(@Nullable OrderItemModel.PriceItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.PriceItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.PriceItemModel item = this.item;
        String itemPrice = null;
        // Either bit refreshes the text. With a null item the price view is given null rather than
        // being skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemPrice = item.getPrice();
            }
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
        }
    }

    /**
     * The constructor passed zero local fields, so no observer exists to call this.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
