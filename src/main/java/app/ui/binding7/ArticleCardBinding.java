/*
 * Binds a card to a SectionItemModel: the item's image URL, name and leaf flag go to an image, a
 * title and an icon, and a tap on the card is passed back to the item. setCardItem stores the item
 * and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings reads and clears those
 * bits under the instance lock and updates only the views the bits call for. The card's listener
 * is one ClickHandler made in the constructor, which calls back into onClick here.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.modules.BindingVariables;

public class ArticleCardBinding extends ArticleCardBaseBinding implements callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-update bits: 0x1 means the item changed and 0x2 means a full rebind. It starts at
     * -1, all bits set, so the binding counts as pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback;

    public ArticleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 4 slots, and the constructor below reads indices 0 to 3 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ArticleCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (de.braletix.app.style.ui.image.SmartImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only callback. It is built before invalidateAll so the first
        // executeBindings has a listener to attach.
        mCallback = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards mDirtyFlags, which setCardItem and executeBindings also change.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 2 instead of OR-ing is enough, because every item-dependent block
                // below tests mask 0x3, which includes bit 0x2.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No case is listed because this card observes no LiveData, so a field change never marks
        // it dirty.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted. Any other id returns false and nothing is stored.
        if (BindingVariables.item == variableId) {
            setCardItem((app.home.items.HomeItem.SectionItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardItem(app.home.items.HomeItem.SectionItemModel CardItem) {
        this.item = CardItem;
        synchronized(this) {
            // Bit 0x1 marks the item as changed, and requestRebind then schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        app.home.items.HomeItem.SectionItemModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        // A tap that arrives before an item is set does nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a setter that runs during the bind sets
        // fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item.isLeaf
        boolean itemIsLeaf = false;
        // item.imageUrl
        java.lang.String itemImageUrl = null;
        // item.name
        java.lang.String itemNameGondolaEntity = null;
        app.home.items.HomeItem.SectionItemModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        // Example: after only setCardItem, dirtyFlags is 0x1. Since 0x1 & 0x3 is non-zero the item
        // values are read, and since 0x1 & 0x2 is zero the listener is not set again. With a null
        // item, the defaults false and null are passed on.
        if ((dirtyFlags & 0x3L) != 0) {

            if (itemJavaLangObjectNull) {
                itemIsLeaf = item.isLeaf();
                itemImageUrl = item.getImageUrl();
                itemNameGondolaEntity = item.getName();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener object never changes, so it is attached only on a full rebind.
            this.cardView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.SmartImageBindings.setUrl(this.image, itemImageUrl);
            app.binding.ViewBindingsKt.setVisible(this.icon, itemIsLeaf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemNameGondolaEntity);
        }
    }
}
