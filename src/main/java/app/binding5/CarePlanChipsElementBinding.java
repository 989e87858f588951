/*
 * Binds a chips-row item model to a title text and a RecyclerView of chips. setItem stores the
 * model, sets bit 0x1 and requests a rebind. executeBindings then clears the mask and, on either
 * bit, pushes the title and the chip list together. The binding observes nothing, so changes
 * inside the model only appear after setItem is called again.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.analytics.limits.ChipItemModel;
import app.analytics.limits.ChipsItemModel;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import de.braletix.app.R;

/**
 * careplan_chips_element: the chips row of the care calendar, its title and its chips (handed to
 * the list's adapter). Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class CarePlanChipsElementBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list has an id, so mapBindings finds it by id and puts it in slot 2; the container
        // and the title fill slots 0 and 1.
        sViewsWithIds.put(R.id.list, 2);
    }

    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final RecyclerView list;
    @Nullable
    private ChipsItemModel mItem;

    public CarePlanChipsElementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CarePlanChipsElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.list = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the mask rather than OR-ing into it, so a pending item bit is dropped.
            // 0x2 alone still passes the 0x3 test, so the item is rebound anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ChipsItemModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ChipsItemModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChipsItemModel item = mItem;
        String title = null;
        List<ChipItemModel> chips = null;
        // Example: after setItem the mask is 0x1, and 0x1 & 0x3 is non-zero, so the title and the
        // chips are pushed. Both views are always written together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
                chips = item.getChips();
            }
            // A null item sends null to both helpers instead of skipping them, so what the views
            // show then depends on those helpers.
            TextViewBindingsKt.setText(this.titleText, title);
            RecyclerBindings.updateItems(this.list, chips);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
