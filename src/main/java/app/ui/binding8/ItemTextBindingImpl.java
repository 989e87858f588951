/*
 * Copies an InstructionTextItem's text into the single title view of item_text. setItem or
 * invalidateAll sets a dirty bit and requests a rebind; executeBindings then takes and clears the
 * bits under the lock and calls setText with the item's text, or with null when there is no item.
 * No observables are tracked, so later changes inside the item show only after setItem is called
 * again.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.instructions2.InstructionTextItem;
import app.di8.BR;

import com.google.android.material.textview.MaterialTextView;

public class ItemTextBindingImpl extends ItemTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final FrameLayout rootLayout; 

    public ItemTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the FrameLayout root, 1 the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialTextView) bindings[1]
            );
        this.titleText.setTag(null);
        // The root stays private here; the base class exposes only the title.
        this.rootLayout = (FrameLayout) bindings[0]; 
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x2 alone is enough, because the 0x3 mask in executeBindings
                // then re-reads everything.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((InstructionTextItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(InstructionTextItem item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InstructionTextItem item = this.item;
        java.lang.String itemText = null;

        // Either bit (item 0x1, all 0x2) re-reads the text; with no item, itemText stays null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getText()
                    itemText = item.getText();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextView.setText(null) shows empty text, so clearing the item blanks the view.
            this.titleText.setText(itemText);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
