/*
 * Binds the shopping-list category layout: a LinearLayout container with a MaterialButton and a
 * divider, where tapping the button calls the current item's onClick. The single listener is
 * created in the constructor and set on the button in the first executeBindings, which the 0x2 bit
 * from invalidateAll triggers. setItem only sets 0x1, which executeBindings ignores, because the
 * listener looks up mItem at click time.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import app.di8.BR;
import resources.R;
import app.thread.message.ThreadMessageItem;

@SuppressWarnings({"unchecked","deprecation"})
public class ClickButtonPairBinding extends ButtonPairBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The divider is found by its view id and placed in slot 2, while the container and the
        // button fill slots 0 and 1.
        sViewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final LinearLayout container;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    // dirty flags
    private  long dirtyFlags = -1L;

    public ClickButtonPairBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: container, button and divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ClickButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The container is kept only as a private field; its tag is cleared just like the
        // button's.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.button.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        // The listener already exists here, so the flag-2 pass requested by invalidateAll can
        // attach it.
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
            // A value for the item id must be a shopping-list item model, or the cast throws
            // ClassCastException; other ids return false.
            setItem((ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel Item) {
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
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 sets the listener, so it is attached once per full invalidate rather than
        // on every item change.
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
        ThreadMessageItem.ThreadMessageCategoryShoppingListItemModel item = mItem;


        // Clicks with no item are dropped; otherwise the item's own onClick handles the click,
        // whichever view or source id triggered it.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {



            item.onClick();
        }
    }
}
