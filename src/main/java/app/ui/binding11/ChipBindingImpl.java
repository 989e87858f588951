/*
 * Binds a popular-search-term model to a lone Chip. setItem and invalidateAll record what changed
 * as bits in dirtyFlags and request a rebind. executeBindings then takes and clears those bits,
 * sets the chip text from the item's title and, only on a full invalidation, attaches the click
 * callback. That callback, an OnClickCallback with id 1, routes taps back to onClick, which reads
 * whatever item is current.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.OnClickCallback;
import app.style.config.PopularSearchTermItemModel;

import com.google.android.material.chip.Chip;

import app.di8.BR;

/**
 * DataBinding 默认实现类
 * Default implementation of the DataBinding.
 */
public class ChipBindingImpl extends ChipBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = null;

    private final Chip chip;
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 marks a new item and 0x2 a full rebind. The starting value of -1 is overwritten by
     * the constructor's invalidateAll, so the first pass sees exactly 0x2.
     */
    private long dirtyFlags = -1;

    public ChipBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, INCLUDES, VIEWS));
    }

    private ChipBindingImpl(DataBindingComponent component,
                            View view,
                            Object[] objects) {
        super(component,
                view,
                0
        );
        this.chip = (Chip) objects[0];
        this.chip.setTag(null);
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
            // This is a plain assignment, not an OR, so any pending 0x1 is dropped: 0x2 alone
            // already selects every binding in executeBindings.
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
        // The popular terms' ItemAdapter hands each term over as itemModel.
        if (BR.itemModel == variableId) {
            setItem((PopularSearchTermItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The field is read at tap time, so a newly set item takes over clicks without a new
        // listener; with no item set the tap does nothing.
        PopularSearchTermItemModel item = this.item;
        boolean itemNotNull = (item != null);
        if (itemNotNull) {
            item.onClick();
        }
    }

    /**
     * ChipBinding declares no setItem, so this has no override. Generic callers reach it through
     * setVariable with BR.itemModel.
     */
    public void setItem(PopularSearchTermItemModel item) {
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
            // Copying and clearing under the lock means a setItem that races with this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleStr = null;
        PopularSearchTermItemModel item = this.item;

        // Example: after setItem alone the flags are 0x1. Since 0x1 & 0x3 is nonzero the text is
        // refreshed, while 0x1 & 0x2 is zero so the listener stays as it is. A null item sets null
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
            titleStr = (item != null) ? item.getTitle() : null;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.chip.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.chip, titleStr);
        }
    }
}
