/*
 * Binds a TextItem to a single MaterialTextView: setItem stores the item and sets dirty bit 0x1,
 * and executeBindings reads getText and passes the TextWrapper to setUiText. The full-invalidate
 * bit 0x2 set in the constructor forces the first bind even before an item is set, and that bind
 * writes null text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewBindingsKt;
import app.chat.message.TextItem;
import app.di8.BR;
import app.text.TextWrapper;

@SuppressWarnings({"unchecked","deprecation"})
public class SimpleTextItemBinding extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private  long dirtyFlags = -1L;

    public SimpleTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is mapped: the text view, at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SimpleTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Only the item id is accepted; other ids return false, and a value that is not a
            // TextItem throws ClassCastException.
            setItem((TextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable TextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and reset the
            // flags, so an update made during a bind is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TextItem item = mItem;
        TextWrapper itemText = null;

        // Example: with the flags at 0x2 after construction and no item, 0x2 & 0x3 is nonzero but
        // item is null, so setUiText receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingsKt.setUiText(this.textView, itemText);
        }
    }
}
