/*
 * Binds a single MaterialButton to a cart category item, so that tapping the button calls onClick
 * on the current item, if there is one. The click listener is created once in the constructor and
 * attached during the first executeBindings. It reads mItem at click time, so a new item takes
 * effect without rebinding the button. Only the full-invalidate bit 0x2 attaches the listener.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.di8.BR;
import app.thread.message.ThreadMessageItem;

@SuppressWarnings({"unchecked","deprecation"})
public class ClickButtonBinding extends ButtonBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // dirty flags
    private  long dirtyFlags = -1L;

    public ClickButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps one view: the button itself, at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ClickButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[0]
            );
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        // invalidateAll runs after the ClickCallback (source id 1, this binding as its listener)
        // exists, so the first pass at flag 2 can attach it.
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
            setItem((ThreadMessageItem.ThreadMessageCategoryCartItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryCartItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is set, but executeBindings acts only on 0x2, so a new item changes nothing
            // on screen; the next click simply uses it.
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
        // Example: the constructor leaves the flags at 2, so the first pass sets the listener;
        // after setItem the flags are 0x1, and 0x1 & 0x2 = 0, so nothing runs.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        ThreadMessageItem.ThreadMessageCategoryCartItemModel item = mItem;


        // A tap with no item, or after setItem(null), does nothing; the sourceId and view
        // arguments are not consulted.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onClick();
        }
    }
}
