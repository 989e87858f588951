/*
 * Puts a group item's title onto the header text view. The item is a plain variable that is not
 * observed: setItem sets bit 0x1 and invalidateAll bit 0x2, and executeBindings, when either is
 * set, reads the title and passes it to setUiText. A change inside the same item object shows only
 * after setItem or invalidateAll is called again.
 */
package profilebinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.profile.items.ProfileItemModel;

/**
 * Binds a section header of the profile overview: its title.
 */
public class ItemProfileGroupBinding extends ViewDataBinding {

    @NonNull
    private final TextView titleText;
    @Nullable
    private ProfileItemModel.GroupItemModel mItem;

    public ItemProfileGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemProfileGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so no LiveData is registered.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass binds the title even with no item
            // yet.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.item == variableId) {
            setItem((ProfileItemModel.GroupItemModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ProfileItemModel.GroupItemModel item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileItemModel.GroupItemModel item = mItem;
        app.text.TextWrapper title = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                title = item.getTitle();
            }
            // A null item leaves title null, and that null goes to setUiText.
            TextViewBindingsKt.setUiText(this.titleText, title);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
