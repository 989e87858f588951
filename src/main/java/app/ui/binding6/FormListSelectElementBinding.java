/*
 * Binds a ListElementModel to a layout whose root frame holds a recycler view. Setting the item
 * marks it dirty and requests a rebind. The next executeBindings pass reads the model's options
 * and hands them to RecyclerBindings.updateItems. The dirty bits are read and cleared under the
 * instance lock, so an item set during a pass is picked up by the next one. The constructor's
 * invalidateAll makes the first pass run even before any item is set.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBindings;
import app.form.item.ListElementModel;
import app.form.item.ListSelectAction;
import de.braletix.app.R;
import java.util.List;
import lz.BindingIds;

/**
 * A list selection of the raffle form (form_list_select_element): its options fill the list.
 */
public class FormListSelectElementBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 in the array that mapBindings fills. The recycler view is located by this id,
        // while the container at index 0 is located by its binding tag, which is why only the
        // container's tag is cleared later.
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    // bit 0x1: item changed, bit 0x2: full rebind
    private long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    protected ListElementModel mItem;

    public FormListSelectElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FormListSelectElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.item == variableId) {
            setItem((ListElementModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ListElementModel item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Nullable
    public ListElementModel getItem() {
        return mItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ListElementModel item = mItem;
        List<ListSelectAction> options = null;
        // The 0x3 mask covers both bits, so a new item and a full rebind each push the list. A
        // null item passes a null list to updateItems. After the constructor and one setItem call,
        // the flags are 0x2 | 0x1 = 0x3, and a single pass serves both.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                options = item.getOptions();
            }
            RecyclerBindings.updateItems(this.recyclerView, options);
        }
    }
}
