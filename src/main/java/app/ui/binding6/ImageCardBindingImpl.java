/*
 * Loads a SelectedImageItemModel's URL into a SmartImageView inside a clickable card. setItem
 * records the model and requests a rebind. executeBindings passes the URL to
 * SmartImageBindings.setUrl and, on a full invalidation, attaches the card's click listener, which
 * calls the model's onClick.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.form.item.ImageItemModel.SelectedImageItemModel;

import app.binding.SmartImageBindings;

import de.braletix.app.style.ui.image.SmartImageView;

import callback.BindingClickListener;

import lz.BindingIds;

public class ImageCardBindingImpl extends ImageCardBinding implements BindingClickListener.ClickActions {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final MaterialCardView card;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * 0x1 marks a changed item and 0x2 a full rebind. invalidateAll in the constructor turns the
     * -1 start value into 0x2.
     */
    private long mDirtyFlags = -1L;
    public ImageCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: bindings[0] is the card and bindings[1] is the image passed up to
        // the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SmartImageView) bindings[1]
        );
        // The image is assigned by the super constructor, so its tag can only be cleared after
        // super returns.
        this.image.setTag(null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            setItem((SelectedImageItemModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectedImageItemModel selectedImageItemModel) {
        this.item = selectedImageItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int branch) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock means a setItem during the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectedImageItemModel item = this.item;
        String itemUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item passes a null URL to setUrl; how the image reacts is left to
                // SmartImageBindings.
                if (item != null) {
                    // read item.url
                    itemUrl = item.getUrl();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            SmartImageBindings.setUrl(this.image, itemUrl);
        }
        // Only a full invalidation sets the listener. Swapping the item keeps the same listener,
        // which reads the current item at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.card.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        SelectedImageItemModel item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        // The local copy keeps the null check and the onClick call on the same object, even if
        // setItem runs concurrently. Clicks with no item do nothing.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onClick();
        }
    }

}
