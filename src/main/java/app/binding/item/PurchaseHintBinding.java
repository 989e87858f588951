/*
 * Binds the hint row of the purchase overview. The variable here is called data, not item, and
 * holds a HintItemModel whose message is a TextWrapper. setData sets dirty bit 0x1, invalidateAll
 * sets the full bit 0x2, and each schedules a rebind. executeBindings then passes the message to
 * TextViewBindingsKt.setUiText for the one text view. No LiveData or observable field is
 * registered.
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

import app.binding.TextViewBindingsKt;
import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.ListItemModel;
import app.text.TextWrapper;
import com.google.android.material.textview.MaterialTextView;

/**
 * The purchase overview's hint row (item_purchase_hint): the hint's message.
 */
public class PurchaseHintBinding extends ViewDataBinding {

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
    private final MaterialTextView messageText;

    @Nullable
    protected ListItemModel.HintItemModel data;

    public PurchaseHintBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the root frame and the message text as slots 0 and 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private PurchaseHintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.messageText = (MaterialTextView) bindings[1];
        this.messageText.setTag(null);
        setRootTag(root);
        // The full bit 0x2 replaces the -1 from just above, so the first pass sets the message.
        invalidateAll();
    }

    @NonNull
    public static PurchaseHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_HINT, root, attachToParent, DataBindingUtil.getDefaultComponent());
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
     * Only BR.data is accepted here, so a caller that sets BR.item on this binding gets false and
     * the row stays unbound.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((ListItemModel.HintItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 plus requestRebind defers the text update to the next executeBindings instead of
     * writing it now.
     */
    public void setData(@Nullable ListItemModel.HintItemModel data) {
        this.data = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public ListItemModel.HintItemModel getData() {
        return data;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ListItemModel.HintItemModel data = this.data;
        TextWrapper dataMessage = null;
        // Example: after setData the flags are 0x1, and 0x1 & 0x3 is nonzero, so the message is
        // read. A null data passes a null TextWrapper to setUiText.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                dataMessage = data.getMessage();
            }
            TextViewBindingsKt.setUiText(this.messageText, dataMessage);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
