/*
 * Binds a ProductOffersItemModel to a RecyclerView inside a FrameLayout. setItem stores the model
 * and marks it dirty, and executeBindings passes the model's item layout value and its offer list
 * to RecyclerBindings. A two-bit dirtyFlags mask, guarded by the instance lock, tells
 * executeBindings whether anything must be redone. No clicks or observed fields are involved, so
 * onFieldChange always reports false.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.card.model.ProductOfferItemModel;
import app.factory.BindingIds;
import app.feed.items.ProductOffersItemModel;

public class CarouselBinding extends RecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * The root FrameLayout, kept here only so its tag can be cleared; the list view itself is
     * inherited.
     */
    private final FrameLayout container;
    // Bit 0 marks the item as changed, bit 1 requests a full rebind.
    private long dirtyFlags = -1;

    public CarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two binding slots: 0 is the FrameLayout root and 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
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
            // Bit 1 alone triggers the whole pass, since executeBindings tests mask 3.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            this.setItem((ProductOffersItemModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setItem(ProductOffersItemModel item) {
        // Only bit 0 is added, which mask 3 also catches, so a model change redoes the same work
        // as a full rebind.
        this.item = item;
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

        int itemLayout = 0;
        List<ProductOfferItemModel> offers = null;
        ProductOffersItemModel item = this.item;
        // With a null item, scrollToPosition receives 0 and updateItems receives a null list.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                itemLayout = item.getItemLayout();
                offers = item.getOffers();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            RecyclerBindings.scrollToPosition(this.list, itemLayout);
            RecyclerBindings.updateItems(this.list, offers);
        }
    }

    private CarouselBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        this.list.setTag((Object) null);
        this.setRootTag(root);

        // Leaves bit 1 set, so the first pass binds whatever item has been set by then, or the
        // defaults.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
