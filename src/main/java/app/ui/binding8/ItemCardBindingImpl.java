/*
 * Renders one InstructionStepItemModel into the item_card views: the description goes through a
 * linkifying text adapter into titleText, the icon URL goes to the image view, and the headline
 * goes into subtitleText. It watches no observables, so it rebinds only after setItem or
 * invalidateAll sets a dirty bit and requests a rebind; executeBindings then takes and clears
 * those bits under the lock.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.instructions2.InstructionStepItemModel;
import app.text.TextWrapper;
import app.di8.BR;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public class ItemCardBindingImpl extends ItemCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: 0 root, 1 image, 2 subtitle text, 3 title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[3]
            , (SmartImageView) bindings[1]
            , (MaterialTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; it is assigned, replacing any pending bits, and
                // the 0x3 mask in executeBindings covers it.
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
        // Only BR.item is accepted; any other variable id returns false.
        if (BR.item == variableId) {
            setItem((InstructionStepItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(InstructionStepItemModel item) {
        this.item = item;
        synchronized(this) {
            // Bit 0x1 marks a new item; it is ORed in so a pending full rebind is kept.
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
        InstructionStepItemModel item = this.item;
        java.lang.String itemHeadline = null;
        TextWrapper itemDescription = null;
        java.lang.String itemIcon = null;

        // 0x3 covers item and all, so either bit re-reads all three properties; with a null item
        // all three stay null and the adapters receive nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getHeadline()
                    itemHeadline = item.getHeadline();
                    // read item.getDescription()
                    itemDescription = item.getDescription();
                    // read item.getIcon()
                    itemIcon = item.getIcon();
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingsKt.setLinkifiedUiText(this.titleText, itemDescription, item);
            SmartImageBindings.setUrl(this.imageView, itemIcon);
            TextViewBindingsKt.setText(this.subtitleText, itemHeadline);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
