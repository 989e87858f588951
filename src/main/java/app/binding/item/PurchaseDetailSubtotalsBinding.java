/*
 * Binds the subtotals block of a purchase. The block's item model carries a list of subtotal
 * models, and executeBindings hands that list to RecyclerBindings.updateItems on the nested
 * RecyclerView. setItem sets bit 0x1 and invalidateAll sets the full bit 0x2; either one makes the
 * next pass submit the list again. The list itself is not observed, so changes inside it show only
 * after a new setItem or invalidateAll.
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
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBindings;
import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.OrderItemModel;
import app.receipt.SubtotalItemModel;
import de.braletix.app.R;
import java.util.List;

/**
 * The purchase detail's subtotals block (item_purchase_detail_subtotals): the subtotals fill its list.
 */
public class PurchaseDetailSubtotalsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The nested list is located by its view id and placed in slot 1.
        viewIdMap.put(R.id.subtotals, 1);
    }

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView subtotals;

    @Nullable
    protected OrderItemModel.SubtotalsItemModel item;

    public PurchaseDetailSubtotalsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root frame, found by its binding tag, and the RecyclerView, found through
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PurchaseDetailSubtotalsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.subtotals = (RecyclerView) bindings[1];
        setRootTag(root);
        // Narrows the initial -1 to 0x2, so the first pass submits the list.
        invalidateAll();
    }

    @NonNull
    public static PurchaseDetailSubtotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_SUBTOTALS, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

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
     * Any id other than BR.item returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((OrderItemModel.SubtotalsItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Any call, even with the same item, submits the list again on the next pass.
     */
    public void setItem(@Nullable OrderItemModel.SubtotalsItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.SubtotalsItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.SubtotalsItemModel item = this.item;
        List<SubtotalItemModel> itemSubtotals = null;
        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so updateItems runs; with a
        // null item it gets a null list.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemSubtotals = item.getSubtotals();
            }
            RecyclerBindings.updateItems(this.subtotals, itemSubtotals);
        }
    }

    /**
     * The constructor registered zero local fields, so this has no field to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
