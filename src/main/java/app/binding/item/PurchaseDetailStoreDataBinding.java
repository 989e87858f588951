/*
 * Binds the store and date row of a purchase. The item model supplies the store name, the date, an
 * extra date text, whether that extra text shows, and a description. setItem and invalidateAll
 * only set dirty bits and schedule a rebind. executeBindings reads all five values from the
 * current item in one pass and writes them to four text views, using the has-date-text flag for
 * the visibility of the extra date text. Nothing is observed, so later changes inside the item
 * need a new setItem or invalidateAll.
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

import app.binding.ViewBindingsKt;
import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.OrderItemModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * The purchase detail's store and date row (item_purchase_detail_store_data).
 */
public class PurchaseDetailStoreDataBinding extends ViewDataBinding {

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
    private final MaterialTextView storeText;
    @NonNull
    private final MaterialTextView dateText;
    @NonNull
    private final MaterialTextView dateTextText;
    @NonNull
    private final MaterialTextView descriptionText;

    @Nullable
    protected OrderItemModel.StoreDateItemModel item;

    public PurchaseDetailStoreDataBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five views in slot order: root, store, date, extra date text,
        // description; the constructor's casts rely on that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private PurchaseDetailStoreDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.storeText = (MaterialTextView) bindings[1];
        this.storeText.setTag(null);
        this.dateText = (MaterialTextView) bindings[2];
        this.dateText.setTag(null);
        this.dateTextText = (MaterialTextView) bindings[3];
        this.dateTextText.setTag(null);
        this.descriptionText = (MaterialTextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // The full bit 0x2 replaces the initial -1, so the first pass writes all four texts.
        invalidateAll();
    }

    @NonNull
    public static PurchaseDetailStoreDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_STORE_DATA, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Reports only this binding's bits; it has no children.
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
     * Returns false for any id but BR.item; a match has the same effect as calling setItem.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((OrderItemModel.StoreDateItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Setting bit 0x1 is enough, because executeBindings tests 0x3 and an item change therefore
     * refreshes every view in the row.
     */
    public void setItem(@Nullable OrderItemModel.StoreDateItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.StoreDateItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.StoreDateItemModel item = this.item;
        String itemStore = null;
        String itemDate = null;
        String itemDateText = null;
        boolean itemHasDateText = false;
        String itemDescription = null;
        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is 1, so all five values are
        // read and written. A null item gives null texts and visibility false for the extra date
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemStore = item.getStore();
                itemDate = item.getDate();
                itemDateText = item.getDateText();
                itemHasDateText = item.getHasDateText();
                itemDescription = item.getDescription();
            }
            TextViewBindingAdapter.setText(this.storeText, itemStore);
            TextViewBindingAdapter.setText(this.dateText, itemDate);
            // Text and visibility come from two separate getters, so when the flag is false the
            // text is still written.
            TextViewBindingAdapter.setText(this.dateTextText, itemDateText);
            ViewBindingsKt.setVisible(this.dateTextText, itemHasDateText);
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
