/*
 * Binds a last-search header row whose only dynamic behavior is a tap on the title, which clears
 * the search history through the current item. mapBindings fills a three-slot array with the root
 * container, the title and the label; the label gets its slot through the VIEWS id map because
 * nothing is bound to it. setItem ORs in 0x1 and invalidateAll sets 0x2, and executeBindings
 * consumes both.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callback.OnClickCallback;
import app.style.config.SearchItemModel;

import com.google.android.material.textview.MaterialTextView;

import app.di8.BR;
import searchmodule.ViewIds;

/**
 * DataBinding 默认实现类
 * Default implementation of the DataBinding.
 */
public class CompactItemBindingImpl extends CompactItemBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        // Index 2 is the label's slot in the mapped array; a view with no binding expression is
        // found by its id rather than by a binding tag.
        VIEWS.put(ViewIds.label, 2);
    }

    private final View.OnClickListener mCallback1;
    private long dirtyFlags = -1;

    public CompactItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, INCLUDES, VIEWS));
    }

    private CompactItemBindingImpl(DataBindingComponent component,
                                   View view,
                                   Object[] objects) {
        // Slot order: 0 is the root FrameLayout, 1 the title, 2 the label.
        super(component,
                view,
                0,
                (MaterialTextView) objects[1],
                (MaterialTextView) objects[2],
                (FrameLayout) objects[0]
        );
        this.title.setTag(null);
        this.actionContainer.setTag(null);
        setRootTag(view);
        this.mCallback1 = new OnClickCallback(this, 1);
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((SearchItemModel.LastSearchHeaderItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The item is read at tap time, so a null item makes the tap a no-op; callbackId goes
        // unchecked because only id 1 is created.
        SearchItemModel.LastSearchHeaderItemModel item = this.item;
        boolean itemNotNull = (item != null);
        if (itemNotNull) {
            item.clearHistory();
        }
    }

    @Override
    public void setItem(SearchItemModel.LastSearchHeaderItemModel item) {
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
            this.dirtyFlags = 0;
        }
        // Only 0x2 does anything here. A pass triggered by setItem alone (0x1) updates no view,
        // because the item is consulted only in onClick.
        if ((dirtyFlags & 0x2L) != 0) {
            this.title.setOnClickListener(this.mCallback1);
        }
    }
}
