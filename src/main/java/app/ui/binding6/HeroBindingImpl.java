/*
 * Binds a card, an image and a title text view to a CardSelectOptionItemModel. setItem stores the
 * model and flags a rebind. executeBindings then copies the selection state onto the card, loads
 * the image URL and sets the title, and shows or hides the image and the title from the model's
 * has-checks. A full invalidation also attaches one click listener to the card, and clicks call
 * the model's onSelect.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.form.item.CardSelectOptionItemModel;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;

import de.braletix.app.style.ui.image.SmartImageView;

import callback.BindingClickListener;

import lz.BindingIds;

public class HeroBindingImpl extends HeroBinding implements BindingClickListener.ClickActions {

    @Nullable private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final MaterialCardView card;
    @NonNull
    private final SmartImageView image;
    @NonNull
    private final MaterialTextView title;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a new item and bit 0x2 marks a full rebind. The constructor's invalidateAll
     * replaces the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;
    public HeroBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, held as bindings[0] for the card, [1] for the image
        // and [2] for the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HeroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag(null);
        this.image = (SmartImageView) bindings[1];
        this.image.setTag(null);
        this.title = (MaterialTextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new BindingClickListener(this, 1);
        // Makes the first pass attach the card listener as well as binding the item.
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
            setItem((CardSelectOptionItemModel) object);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CardSelectOptionItemModel cardSelectOptionItemModel) {
        this.item = cardSelectOptionItemModel;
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
        // Flags are copied and zeroed under the lock, so bits set by a concurrent setItem survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CardSelectOptionItemModel item = this.item;
        boolean itemIsSelected = false;
        boolean itemHasImageUrl = false;
        String itemImageUrl = null;
        boolean itemHasTitle = false;
        String itemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default: setChecked gets false, the URL
                // and title are null, and setVisible receives false for both views.
                if (item != null) {
                    // read item.isSelected()
                    itemIsSelected = item.isSelected();
                    // read item.hasImageUrl()
                    itemHasImageUrl = item.hasImageUrl();
                    // read item.imageUrl
                    itemImageUrl = item.getImageUrl();
                    // read item.hasTitle()
                    itemHasTitle = item.hasTitle();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.card.setChecked(itemIsSelected);
            // The URL and the visibility are pushed separately, so the image's visibility follows
            // hasImageUrl alone, whatever imageUrl holds.
            SmartImageBindings.setUrl(this.image, itemImageUrl);
            ViewBindingsKt.setVisible(this.image, itemHasImageUrl);
            TextViewBindingsKt.setText(this.title, itemTitle);
            ViewBindingsKt.setVisible(this.title, itemHasTitle);
        }
        // Only the 0x2 bit from invalidateAll attaches the listener, so item changes reuse the
        // listener already on the card.
        if ((dirtyFlags & 0x2L) != 0) {

            this.card.setOnClickListener(this.clickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        CardSelectOptionItemModel item = this.item;



        // Reads the field into a local once, so a setItem(null) on another thread cannot slip
        // between the null check and onSelect.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {
            item.onSelect();
        }
    }

}
