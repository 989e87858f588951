/*
 * Concrete binding for the card image layout that copies a HomeConditionItemModel's image URL and
 * title into the image and title views. setItem stores the model, sets bit 0x1 in dirtyFlags and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings later takes and clears the
 * flags under the object lock and pushes values only when either bit is set. No observable fields
 * are registered, so only setItem or invalidateAll cause view updates.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.home.model.HomeConditionItemModel;
import app.resources.SectionMapBindingIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public class CardImageItemBinding extends CardImageBinding
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEW_IDS;
    
    private long dirtyFlags;
    
    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }
    
    public CardImageItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings locates three views, all by layout tag since there are no includes and no id
        // table: index 0 is the card, 1 the title and 2 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, CardImageItemBinding.INCLUDES, CardImageItemBinding.VIEW_IDS));
    }
    
    private CardImageItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (MaterialCardView)array[0], (SmartImageView)array[2], (MaterialTextView)array[1]);
        this.dirtyFlags = -1L;
        // The tags were needed only for mapBindings to find the views, so they are cleared here.
        this.card.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // dirtyFlags starts with every bit set, and invalidateAll narrows it to the full-rebind
        // bit 0x2 before the first pass.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        if (SectionMapBindingIds.item != variableId) {
            // Any other variable id returns false so the caller can tell it is not part of this
            // layout; a non-model value for the item id fails the cast.
            return false;
        }
        this.setItem((HomeConditionItemModel)variable);
        return true;
    }
    
    @Override
    public void setItem(final HomeConditionItemModel homeConditionItemModel) {
        this.item = homeConditionItemModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(SectionMapBindingIds.item);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final HomeConditionItemModel item = this.item;
        // Mask 0x3 covers both a new item and a full rebind. After invalidateAll the flags are 2,
        // and 2 & 3 is nonzero, so the views refresh even if setItem was never called; a null item
        // writes a null URL and a null title.
        final long itemChanged = dirtyFlags & 0x3L;
        String imageUrl = null;
        String title;
        if (itemChanged != 0x0L && item != null) {
            imageUrl = item.getImageUrl();
            title = item.getTitle();
        }
        else {
            title = null;
        }
        if (itemChanged != 0x0L) {
            SmartImageBindings.setUrl(this.image, imageUrl);
            TextViewBindingsKt.setText(this.title, title);
        }
    }
}
