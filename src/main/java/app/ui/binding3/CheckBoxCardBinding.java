/*
 * Concrete binding for the check box item layout that shows a HomeConditionOptionItemModel as a
 * clickable card with a check box, image and title. setItem sets bit 0x1, invalidateAll sets the
 * full-rebind bit 0x2, and executeBindings applies the selected state, image URL and title
 * whenever either bit is set. Clicks on the card go through a ClickCallback to onCallbackClick,
 * which forwards them to whichever item is held at that moment.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.callback.ClickCallback;
import app.home.HomeConditionOptionItemModel;
import app.resources.SectionMapBindingIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public class CheckBoxCardBinding extends CheckBoxItemBinding implements ClickCallback.Listener
{
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    private static final SparseIntArray VIEW_IDS;
    
    /**
     * The card is the layout root at index 0 and is kept here because the base class exposes only
     * the check box, image and title.
     */
    private final MaterialCardView card;
    
    private final View.OnClickListener clickListener;
    
    private long dirtyFlags;
    
    static {
        INCLUDES = null;
        VIEW_IDS = null;
    }
    
    public CheckBoxCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns four views, all found by tag: 0 card, 1 check box, 2 title, 3 image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, CheckBoxCardBinding.INCLUDES, CheckBoxCardBinding.VIEW_IDS));
    }
    
    private CheckBoxCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        super(bindingComponent, root, 0, (CheckBox)array[1], (SmartImageView)array[3], (MaterialTextView)array[2]);
        // Every bit starts set, but invalidateAll below replaces the flags with 0x2 before the
        // first pass.
        this.dirtyFlags = -1L;
        this.checkBox.setTag(null);
        this.image.setTag(null);
        (this.card = (MaterialCardView)array[0]).setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        // One listener object serves the whole binding; the id 1 given to the callback is not
        // inspected by onCallbackClick.
        this.clickListener = new ClickCallback(this, 1);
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
            // Returns false for any other variable id so the caller can tell the variable is not
            // part of this layout; a value of the wrong type for the item id fails the cast.
            return false;
        }
        this.setItem((HomeConditionOptionItemModel)variable);
        return true;
    }
    
    @Override
    public final void onCallbackClick(final int sourceId, final View view) {
        // The item is read at click time, so a click before any setItem, or after setItem(null),
        // does nothing.
        final HomeConditionOptionItemModel item = this.item;
        if (item != null) {
            item.onClick();
        }
    }
    
    public void setItem(final HomeConditionOptionItemModel homeConditionOptionItemModel) {
        this.item = homeConditionOptionItemModel;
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
        final HomeConditionOptionItemModel item = this.item;
        boolean selected = false;
        // Example: setItem with a selected item sets 0x1, 0x1 & 0x3 is nonzero, and the check box
        // becomes checked along with the new image and title; a null item leaves selected false
        // and passes a null URL and title.
        final long itemChanged = dirtyFlags & 0x3L;
        String imageUrl = null;
        String title;
        if (itemChanged != 0x0L && item != null) {
            selected = item.isSelected();
            imageUrl = item.getImageUrl();
            title = item.getTitle();
        }
        else {
            title = null;
        }
        if (itemChanged != 0x0L) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, selected);
            SmartImageBindings.setUrl(this.image, imageUrl);
            TextViewBindingsKt.setText(this.title, title);
        }
        // The listener never changes, so it is attached only on a full rebind; setItem alone sets
        // just 0x1 and leaves it in place.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.card.setOnClickListener(this.clickListener);
        }
    }
}
