/*
 * Rebinds a list of CircleImageItemModel entries whenever the gallery model changes or a full
 * rebind is requested. setListModel or setVariable stores the model and sets bit 0, and
 * invalidateAll sets bit 1. executeBindings snapshots and clears the flags under the lock before
 * handing the items to RecyclerBindings.updateItems. The RecyclerView is the single bound view.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.card.model.CircleImageItemModel;
import app.factory.BindingIds;
import app.feed.items.CircleImageGalleryItemModel;

/**
 * Pushes the items of a CircleImageGalleryItemModel into the RecyclerView held by ContentCircleImageGalleryElementBinding.
 */
public class ScrollListBinding extends ContentCircleImageGalleryElementBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;
    // Bit 0 marks the list model as changed, bit 1 requests a full rebind.
    private long dirtyFlags = -1;
    public ScrollListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One binding slot: the RecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEWS_WITH_IDS));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 2 rather than OR-ing, which is enough because mask 3 covers both bits.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is handled; any other id returns false.
        if (BindingIds.item == variableId) {
            this.setListModel((CircleImageGalleryItemModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setListModel(CircleImageGalleryItemModel item) {
        this.listModel = item;
        // The field is assigned before the flag, so a pass triggered by this bit already sees the
        // new model.
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        List<CircleImageItemModel> listModelItems = null;
        CircleImageGalleryItemModel listModel = this.listModel;
        // With no model, updateItems receives null. Flags 1 or 2 both reach the call, while flags
        // 0 skip it.
        if ((dirtyFlags & 3L) != 0L) {
            if (listModel != null) {
                listModelItems = listModel.getItems();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            RecyclerBindings.updateItems(this.recyclerView, listModelItems);
        }
    }

    private ScrollListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[0]);
        this.recyclerView.setTag((Object) null);
        this.setRootTag(root);

        // Called last, so the first pass is requested only after the tag setup above is done.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
