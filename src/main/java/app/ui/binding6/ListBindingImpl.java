/*
 * Feeds a CardSelectElementItemModel's card list into a RecyclerView. setItem stores the model,
 * marks it dirty and requests a rebind. executeBindings then reads getCards and passes the list to
 * RecyclerBindings.updateItems. There is no listener, so the full-invalidation bit forces the same
 * update as an item change.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.form.item.CardSelectElementItemModel;
import app.form.item.CardSelectOptionItemModel;

import app.binding.RecyclerBindings;

import lz.BindingIds;

import java.util.List;

public class ListBindingImpl extends ListBinding {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * 0x1 is set by setItem and 0x2 by invalidateAll; executeBindings treats either bit as a
     * reason to push the list.
     */
    private long mDirtyFlags = -1L;
    public ListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One view is mapped, and bindings[0] is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[0]
        );
        this.list.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2, so the first pass runs even if setItem is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((CardSelectElementItemModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CardSelectElementItemModel cardSelectElementItemModel) {
        this.item = cardSelectElementItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock keeps bits from a concurrent setItem for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardSelectElementItemModel item = this.item;
        List<CardSelectOptionItemModel> itemCards = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, updateItems receives null rather than an empty list.
                if (item != null) {
                    // read item.cards
                    itemCards = item.getCards();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The model's list object is handed on as it is; the binding keeps no copy of it.
            RecyclerBindings.updateItems(this.list, itemCards);
        }
    }

}
