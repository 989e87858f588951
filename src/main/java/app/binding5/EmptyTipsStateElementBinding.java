/*
 * Wires the empty-month button to the current item's click handler. The button gets one
 * BindingClickListener, created in the constructor with callback id 1. It is attached only on a
 * full rebind, bit 0x2, and each tap comes back through onClick, which reads the item at that
 * moment. Setting the item marks bit 0x1 and requests a rebind, but executeBindings tests only
 * 0x2. So the listener is attached once, and swapping the item never touches the view.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.analytics.limits.EmptyTipsItemModel;
import app.di8.BR;
import callback.BindingClickListener;

/**
 * empty_tips_state_element: the care calendar's note that a month has no tasks; its button opens
 * the tips through the item's listener. Dirty bits: 0x1 item, 0x2 full rebind.
 */
public class EmptyTipsStateElementBinding extends ViewDataBinding implements BindingClickListener.ClickActions {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final MaterialButton button;
    @NonNull
    private final View.OnClickListener clickListener;
    @Nullable
    private EmptyTipsItemModel mItem;
    /**
     * All bits stay set until the constructor's invalidateAll leaves only 0x2, which makes the
     * first pass attach the listener.
     */
    private long mDirtyFlags = -1L;

    public EmptyTipsStateElementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the container at 0 and the button at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private EmptyTipsStateElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button = (MaterialButton) bindings[1];
        this.button.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so it exists when the first pass attaches it. The id 1
        // comes back to onClick, which does not read it.
        clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields there is nothing observed, so no field change can mark the mask.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((EmptyTipsItemModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable EmptyTipsItemModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Nullable
    public EmptyTipsItemModel getItem() {
        return mItem;
    }

    @Override
    public final void onClick(int callbackId, @Nullable View view) {
        // The item is read at tap time; without one the tap does nothing.
        EmptyTipsItemModel item = mItem;
        if (item != null) {
            item.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A later setItem gives mask 0x1, and 0x1 & 0x2 is zero, so nothing is rebound. The
        // listener already on the button reads the new item on the next tap.
        if ((dirtyFlags & 0x2L) != 0L) {
            this.button.setOnClickListener(clickListener);
        }
    }
}
