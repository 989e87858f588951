package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;

/**
 * Binds an InstoreServiceItemModel to a card: image URL, title, and a card click forwarded to the
 * item.
 */
public class ImageCardBinding extends CardBinding implements callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // image has no expressions of its own; it is found by id and stored at slot 3.
        viewsWithIds.put(InstoreSectionMapIds.image, 3);
    }
    /**
     * 0x1 means item changed and 0x2 means a full rebind. -1 makes the first pass bind everything.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mCallback;

    public ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ImageCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (de.braletix.app.style.ui.image.SmartImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            );
        this.cardView.setTag(null);
        this.image.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Source id 1 is the only click source here and comes back as sourceId.
        mCallback = new callback.ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Sets only the full-rebind bit. The 0x3 checks below include it.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no field id arrives here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.item == variableId) {
            setCardItem((app.instore.services.ServiceItemModel.InstoreServiceItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCardItem(app.instore.services.ServiceItemModel.InstoreServiceItemModel CardItem) {
        this.item = CardItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }


    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        app.instore.services.ServiceItemModel.InstoreServiceItemModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            // A click before any item is set is ignored by the check above.
            item.notifyClicked();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock, so a setCardItem call during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.instore.services.ServiceItemModel.InstoreServiceItemModel item = this.item;
        // item.imageUrl
        java.lang.String itemImageUrl = null;
        // item.name
        java.lang.String itemNameGondolaEntity = null;
        // item != null
        boolean itemJavaLangObjectNull = false;


        itemJavaLangObjectNull = (item) != (null);
        // With a null item, the URL and title are bound as null.
        if ((dirtyFlags & 0x3L) != 0) {

            if (itemJavaLangObjectNull) {
                itemImageUrl = item.getImageUrl();
                itemNameGondolaEntity = item.getName();
            }
        }
        // The listener is attached once per full rebind. It reads this.item when clicked, so item
        // changes need no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardView.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.SmartImageBindings.setUrl(this.image, itemImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemNameGondolaEntity);
        }
    }
}
