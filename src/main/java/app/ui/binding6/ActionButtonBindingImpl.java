/*
 * Keeps a MaterialButton in step with a FormStepButtonItemModel. setItem stores the model, marks
 * it dirty and requests a rebind. executeBindings later copies the model's enabled flag and title
 * onto the button, and attaches the click listener only on a full invalidation; that listener
 * forwards clicks to the model's onClick. The dirty bits in mDirtyFlags are read and written under
 * the object's lock, so setters and the binding pass may run on different threads.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.form.item.FormStepButtonItemModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.BindingClickListener;

import lz.BindingIds;

public class ActionButtonBindingImpl extends ActionButtonBinding implements BindingClickListener.ClickActions {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound. The -1 start
     * value is replaced by invalidateAll in the constructor, leaving 0x2.
     */
    private long mDirtyFlags = -1L;
    public ActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActionButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[0]
        );
        // Clears the tag that mapBindings used to find the button, then stores this binding on the
        // root view.
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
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
            setItem((FormStepButtonItemModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable FormStepButtonItemModel formStepButtonItemModel) {
        this.item = formStepButtonItemModel;
        // Only the item bit is added, so the next pass rebinds text and enabled state without
        // attaching the listener again.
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
        // Taking and clearing the flags under the lock means a setItem arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FormStepButtonItemModel item = this.item;
        int itemIsEnabled = 0;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the defaults, so the button ends up disabled with a null
                // title.
                if (item != null) {
                    // read item.isEnabled()
                    itemIsEnabled = item.isEnabled() ? 1 : 0;
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setEnabled(itemIsEnabled != 0);
            TextViewBindingAdapter.setText(this.button, itemTitle);
        }
        // After construction the flags are 0x2, so the listener is set once; later passes started
        // by setItem carry only 0x1 and skip this.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        FormStepButtonItemModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // Checks the local copy, so a concurrent setItem(null) cannot clear the field between the
        // check and the call. With no item, the click is dropped.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }

}
