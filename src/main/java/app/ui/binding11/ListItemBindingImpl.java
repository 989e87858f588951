/*
 * Binds a last-search-term row. executeBindings writes the term into the label and, on a full
 * invalidation, attaches two OnClickCallback listeners whose ids tell onClick whether the icon or
 * the row was tapped. setItem (bit 0x1) and invalidateAll (bit 0x2) record their change in
 * dirtyFlags and request a rebind, and executeBindings takes and clears the bits under the lock.
 * Taps always act on the item that is current at that moment.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnClickCallback;
import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import app.di8.BR;

/**
 * DataBinding 默认实现类
 * Default implementation of the DataBinding.
 */
public class ListItemBindingImpl extends ListItemBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = null;

    /**
     * Callback id 1 (delete) goes on the icon and id 2 (click) on the container; see onClick.
     */
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2, so the
     * first pass binds both the text and the listeners.
     */
    private long dirtyFlags = -1;

    public ListItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS));
    }

    private ListItemBindingImpl(DataBindingComponent component,
                                View view,
                                Object[] objects) {
        // Slot order from mapBindings: 0 is the root container, 1 the label, 2 the icon. All three
        // are tagged views, which is why VIEWS is null.
        super(component,
                view,
                0,
                (AppCompatImageView) objects[2],
                (ConstraintLayout) objects[0],
                (MaterialTextView) objects[1]
        );
        this.icon.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(view);
        this.mCallback3 = new OnClickCallback(this, 1);
        this.mCallback2 = new OnClickCallback(this, 2);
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
            // Assignment drops any pending 0x1, since 0x2 alone already selects both the text and
            // the listener bindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SearchItemModel.LastSearchTermItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // Each case re-reads the field so the tap uses the current item; a null item makes either
        // tap a no-op.
        SearchItemModel.LastSearchTermItemModel item;
        switch (callbackId) {
            // Id 1 is the icon's callback, so a tap on the icon deletes the item.
            case 1: {
                item = this.item;
                boolean itemNotNull = (item != null);
                if (itemNotNull) {
                    item.delete();
                }
                break;
            }
            // Id 2 is the container's callback.
            case 2: {
                item = this.item;
                boolean itemNotNull = (item != null);
                if (itemNotNull) {
                    item.click();
                }
                break;
            }
            // Only ids 1 and 2 are ever created, so any other id is ignored.
            default:
                break;
        }
    }

    @Override
    public void setItem(SearchItemModel.LastSearchTermItemModel item) {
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
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing inside the lock means a setItem during this pass sets a new bit and
            // schedules another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        String searchTermStr = null;
        SearchItemModel.LastSearchTermItemModel item = this.item;

        // Example: a fresh setItem leaves 0x1. Since 0x1 & 0x3 is nonzero the label is refreshed,
        // while 0x1 & 0x2 is zero so the listeners stay in place. A null item sets null text on
        // the label.
        if ((dirtyFlags & 0x3L) != 0) {
            searchTermStr = (item != null) ? item.getSearchTerm() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.icon.setOnClickListener(this.mCallback3);
            this.container.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, searchTermStr);
        }
    }
}
