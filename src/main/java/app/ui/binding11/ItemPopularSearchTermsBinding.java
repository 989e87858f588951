/*
 * Concrete data binding for the popular-search-terms row. setItem stores the
 * PopularSearchTermsItemModel, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears the flags and, if a relevant bit is set, pushes the item's terms into the nested
 * RecyclerView through RecyclerBindings.updateItems.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.style.config.PopularSearchTermItemModel;
import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import app.di8.BR;

/**
 * Binding of item_popular_search_terms: the popular terms go into the nested list.
 */
public class ItemPopularSearchTermsBinding extends ItemListBinding {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = null;

    /**
     * Dirty bits are 0x1 item and 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public ItemPopularSearchTermsBinding(DataBindingComponent component, View view) {
        // 3 tagged views: the root 0, the header 1 and the list 2.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS));
    }

    private ItemPopularSearchTermsBinding(DataBindingComponent component,
                                          View view,
                                          Object[] objects) {
        super(component,
                view,
                0,
                (MaterialTextView) objects[1],
                (RecyclerView) objects[2]
        );
        ((View) objects[0]).setTag(null);
        ((View) objects[1]).setTag(null);
        this.list.setTag(null);
        setRootTag(view);
        // invalidateAll replaces the initial -1 with the full-rebind bit, so the list is bound
        // once even before any item is set, and updateItems is then given null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; any other id changes nothing and returns false, and a value of
        // another type for BR.item fails at the cast.
        if (BR.item == variableId) {
            setItem((SearchItemModel.PopularSearchTermsItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SearchItemModel.PopularSearchTermsItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the same lock as setItem means a change made during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<PopularSearchTermItemModel> termsGet = null;
        SearchItemModel.PopularSearchTermsItemModel item = this.item;

        // 0x3 covers both the item bit 0x1 and the full-rebind bit 0x2, so either a new item or
        // invalidateAll refreshes the list.
        if ((dirtyFlags & 0x3L) != 0) {
            termsGet = (item != null) ? item.getPopularSearchTerms() : null;
            RecyclerBindings.updateItems(this.list, termsGet);
        }
    }
}
