/*
 * Shows a list item's title in one Material text view inside a frame layout through Android data
 * binding. Setting the item or invalidating raises bits in a dirty mask under the object's lock
 * and requests a rebind. executeBindings later snapshots and clears that mask and pushes the title
 * to the view.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.di19.BindingIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.receipt.ListItemModel;

public class TextItemBinding extends ItemBinding {


    /**
     * Both stay null, so mapBindings gets no included layouts or id-mapped views and finds its 2
     * views by their tags.
     */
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
    private final MaterialTextView textView;

    public TextItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap));
    }

    private TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[0]
        );
        // Starts fully dirty; invalidateAll below then narrows the mask to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        this.textView = (MaterialTextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            // A value of another type for this id fails the cast; any other id returns false.
            setItem((ListItemModel.TitleItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable ListItemModel.TitleItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying then clearing inside the lock means a change made during binding sets fresh bits
        // and gets its own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final ListItemModel.TitleItemModel item = this.item;
        String itemTitle = null;

        // Either bit triggers the update, e.g. a mask of 0x1 after setItem or 0x2 after
        // invalidateAll; a null item writes null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, itemTitle);
        }

    }

    /**
     * No observable fields are registered (count 0 passed to the superclass), so there is never a
     * change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
