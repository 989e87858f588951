/*
 * Binds one purchase row from a ListItemModel.PurchaseItemModel. The model is handed in through
 * setData or setVariable, and executeBindings copies its store name, date, article text, return
 * text and total price into five text views; the article and return lines follow the model's two
 * visibility flags. No LiveData or observable field is registered (local field count 0), so the
 * row changes only when a new model is set or everything is invalidated. Pending work is tracked
 * in dirtyFlags under the instance lock, and each binding pass clears it at its start.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindingsKt;
import app.di8.BR;
import app.receipt.ListItemModel;
import com.google.android.material.textview.MaterialTextView;

/**
 * A purchase row of the overview (item_purchase): store, date, articles, returns and total; the row's
 * button is wired by the adapter.
 */
public class PurchaseItemBinding extends ViewDataBinding {

    /**
     * No included layouts and no id map go to mapBindings, so its six slots (0 the container, 1 to
     * 5 the texts) are filled from the layout's binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = null;
    }

    // bit 0x1: data changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    public final FrameLayout container;
    @NonNull
    private final MaterialTextView storeText;
    @NonNull
    private final MaterialTextView dateText;
    @NonNull
    private final MaterialTextView articlesText;
    @NonNull
    private final MaterialTextView returnsText;
    @NonNull
    private final MaterialTextView priceText;

    @Nullable
    protected ListItemModel.PurchaseItemModel data;

    public PurchaseItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private PurchaseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // This start value is replaced straight away by invalidateAll below, which narrows it to
        // the full-rebind bit 0x2.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has read it.
        this.container.setTag(null);
        this.storeText = (MaterialTextView) bindings[1];
        this.storeText.setTag(null);
        this.dateText = (MaterialTextView) bindings[2];
        this.dateText.setTag(null);
        this.articlesText = (MaterialTextView) bindings[3];
        this.articlesText.setTag(null);
        this.returnsText = (MaterialTextView) bindings[4];
        this.returnsText.setTag(null);
        this.priceText = (MaterialTextView) bindings[5];
        this.priceText.setTag(null);
        setRootTag(root);
        // This schedules the first pass with data still null, so all five texts get null and false
        // is passed to setVisible for both optional lines.
        invalidateAll();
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
            // This is an assignment, not an OR, so it drops a pending data bit; 0x2 alone still
            // passes the 0x3 mask, so nothing is lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            // A value of another type throws ClassCastException here.
            setData((ListItemModel.PurchaseItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ListItemModel.PurchaseItemModel data) {
        // The field is written outside the lock; executeBindings reads it only after taking the
        // flags, so a pass always sees the latest model.
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // This only schedules executeBindings; the views are not updated inside setData.
        super.requestRebind();
    }

    @Nullable
    public ListItemModel.PurchaseItemModel getData() {
        return data;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot is taken and cleared under the lock, so a setData that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0;
        }
        final ListItemModel.PurchaseItemModel data = this.data;
        String dataStoreName = null;
        String dataDate = null;
        String dataArticlesText = null;
        boolean dataArticlesVisible = false;
        String dataReturnsText = null;
        boolean dataReturnsVisible = false;
        String dataTotalPrice = null;
        // Either bit starts the block: setData gives 0x1 and invalidateAll gives 0x2, and 0x1 &
        // 0x3 and 0x2 & 0x3 are both nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null data the defaults stay, so the texts are cleared and both optional lines
            // get false.
            if (data != null) {
                dataStoreName = data.getStoreName();
                dataDate = data.getDate();
                dataArticlesText = data.getArticlesText();
                dataArticlesVisible = data.getArticlesVisible();
                dataReturnsText = data.getReturnsText();
                dataReturnsVisible = data.getReturnsVisible();
                dataTotalPrice = data.getTotalPrice();
            }
            TextViewBindingAdapter.setText(this.storeText, dataStoreName);
            TextViewBindingAdapter.setText(this.dateText, dataDate);
            TextViewBindingAdapter.setText(this.articlesText, dataArticlesText);
            ViewBindingsKt.setVisible(this.articlesText, dataArticlesVisible);
            TextViewBindingAdapter.setText(this.returnsText, dataReturnsText);
            ViewBindingsKt.setVisible(this.returnsText, dataReturnsVisible);
            TextViewBindingAdapter.setText(this.priceText, dataTotalPrice);
        }
    }

    /**
     * Nothing is registered, so no change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
