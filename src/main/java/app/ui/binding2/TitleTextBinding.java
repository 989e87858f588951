/*
 * setItem stores the title item model and sets dirty bit 0x1. executeBindings then copies getTitle
 * into titleView whenever bit 0x1 or the full-invalidate bit 0x2 is pending. The flags start at 2
 * from the constructor's invalidateAll, so the first bind runs even with no item and sets null
 * text.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di8.BR;
import app.thread.message.ThreadMessageItem;

/**
 * Writes a CategoryTitleItem's title string into titleView through TextViewBindingAdapter.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class TitleTextBinding extends TitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags
    private  long dirtyFlags = -1L;

    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps one view: the title text view, at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[0]
            );
        this.titleView.setTag(null);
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
            // Any other variable id returns false, and a value of another type for item throws
            // ClassCastException.
            setItem((ThreadMessageItem.ThreadMessageCategoryTitleItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryTitleItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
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
            // Copying and zeroing under the lock means that a setItem racing this method sets a
            // fresh 0x1 and leaves hasPendingBindings true for another pass.
            this.dirtyFlags = 0;
        }
        String itemTitle = null;
        ThreadMessageItem.ThreadMessageCategoryTitleItemModel item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves itemTitle null, which is then passed to
                // TextViewBindingAdapter.setText.
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: after setItem on a bound view the flags are 0x1, and 0x1 & 0x3 = 1, so the
            // title is read again and written.
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
        }
    }
}
