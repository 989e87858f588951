/*
 * Binds one group header row. setItem stores the group model and sets a dirty bit, and
 * executeBindings later writes the group title into the text view and the model's bon-id flag into
 * the receipt button's visibility. A click on the button goes through BindingClickListener to
 * onBindingClick, which asks the item held at that moment to perform its action. Two bits drive
 * this: 0x1 for a new item and 0x2 for a full rebind, and only the full rebind attaches the click
 * listener.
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
import app.binding.click.BindingClickListener;
import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.OrderItemModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * The purchase detail's article group header (item_purchase_detail_group): the group's title, and the
 * receipt button (shown where the purchase has a receipt) that performs the group's action.
 */
public class PurchaseDetailGroupBinding extends ViewDataBinding implements BindingClickListener.ClickCallback {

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
    private final MaterialTextView groupText;
    @NonNull
    private final MaterialButton receiptButton;
    /**
     * Created once in the constructor with source id 1; it forwards clicks to onBindingClick on
     * this binding.
     */
    private final View.OnClickListener receiptClickListener;

    @Nullable
    protected OrderItemModel.GroupItemModel item;

    public PurchaseDetailGroupBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the three tagged views in slot order: root frame, title text,
        // receipt button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private PurchaseDetailGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, so only setItem and invalidateAll mark this
        // binding dirty.
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.groupText = (MaterialTextView) bindings[1];
        this.groupText.setTag(null);
        this.receiptButton = (MaterialButton) bindings[2];
        this.receiptButton.setTag(null);
        this.receiptClickListener = new BindingClickListener(this, 1);
        setRootTag(root);
        // Replaces the -1 set just above with the full bit 0x2, so the first pass writes the texts
        // and attaches the listener.
        invalidateAll();
    }

    @NonNull
    public static PurchaseDetailGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_GROUP, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only this binding's own bits count, since it has no included binding to ask.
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
     * Any id but BR.item returns false and leaves the item unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((OrderItemModel.GroupItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderItemModel.GroupItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.GroupItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.GroupItemModel item = this.item;
        String itemGroup = null;
        boolean itemIsBonIdVisible = false;
        // Example: setItem alone leaves 0x1. Since 0x1 & 0x3 is nonzero, the title and visibility
        // refresh; since 0x1 & 0x2 is zero, the listener is not set again. A null item gives a
        // null title and visibility false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemGroup = item.getGroup();
                itemIsBonIdVisible = item.isBonIdVisible();
            }
            TextViewBindingAdapter.setText(this.groupText, itemGroup);
            ViewBindingsKt.setVisible(this.receiptButton, itemIsBonIdVisible);
        }
        // The listener is set once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.receiptButton.setOnClickListener(this.receiptClickListener);
        }
    }

    /**
     * sourceId is not checked because this binding creates one listener. The item is read at click
     * time, so a click after setItem acts on the new item, and a click with no item does nothing.
     */
    @Override
    public final void onBindingClick(int sourceId, View view) {
        // item.performAction()
        OrderItemModel.GroupItemModel item = this.item;
        if (item != null) {
            item.performAction();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
