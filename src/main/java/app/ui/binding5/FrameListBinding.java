/*
 * Binds an ImageCardPagesItemModel to a FrameLayout that holds one RecyclerView of
 * ImageCardPageItemModel pages. setItem stores the model and marks dirtyFlags, and executeBindings
 * later passes the model's span count and page list to RecyclerBindings. Flag handling matches the
 * other bindings here, with every access to the flags under the instance lock.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.binding.RecyclerBindings;
import factory.BindingIds;
import app.feed.items.ImageCardPagesItemModel;
import app.card.model.ImageCardPageItemModel;

public class FrameListBinding extends GridBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;

    // bit 0: item set, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public FrameListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the FrameLayout and index 1 is the list handed to GridBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    private FrameListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // The FrameLayout is kept only to clear its tag; executeBindings never writes to it.
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.list.setTag(null);

        setRootTag(root);
        // Sets bit 1 and schedules the first bind, so the list is updated even before an item is
        // set.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a value that is not an ImageCardPagesItemModel fails the
        // cast.
        if (BindingIds.item == variableId) {
            setItem((ImageCardPagesItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable ImageCardPagesItemModel Item) {
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock lets a setItem made during
            // binding request one more pass.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageCardPagesItemModel Item = item;
        int spanCount = 0;
        List<ImageCardPageItemModel> pages = null;
        // With a null item the list receives span count 0 and a null page list.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                spanCount = Item.getSpanCount();
                pages = Item.getPages();
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            // The span count is passed to RecyclerBindings.scrollToPosition before the pages are
            // replaced.
            RecyclerBindings.scrollToPosition(this.list, spanCount);
            RecyclerBindings.updateItems(this.list, pages);
        }
    }
}
