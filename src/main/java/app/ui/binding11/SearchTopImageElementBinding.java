/*
 * Binds one image search-result tile to a TopImageSearchElementItemModel. setItem stores the
 * model, marks bit 0x1 and schedules a rebind. executeBindings copies and clears the flags, reads
 * the image URL, title, teaser, favorite state and favorization flag from the model, and applies
 * them to the five views. Both click listeners are set only on a full rebind. They read the
 * current item when clicked and dispatch by callback id.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ImageViewBindings;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.style.config.TopImageSearchElementItemModel;

import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.R;
import de.braletix.app.style.ui.image.SmartImageView;

import app.di8.BR;

/**
 * Binding of search_top_image_element, one search result tile: its image, title and teaser; a
 * click on the tile opens the result, one on the heart pins or unpins it.
 */
public class SearchTopImageElementBinding extends ViewDataBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS = null;

    private final FrameLayout container;
    private final SmartImageView image;
    private final MaterialTextView title;
    private final MaterialTextView teaser;
    private final AppCompatImageView favorite;
    /**
     * Callback id 1 opens the result (the tile), id 2 pins it (the heart).
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private TopImageSearchElementItemModel item;
    /**
     * Dirty bits are 0x1 item and 0x2 full rebind.
     */
    private long dirtyFlags = -1;

    public SearchTopImageElementBinding(DataBindingComponent component, View view) {
        // 5 tagged views: the tile 0, image 1, title 2, teaser 3 and heart 4.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEWS));
    }

    private SearchTopImageElementBinding(DataBindingComponent component,
                                         View view,
                                         Object[] objects) {
        super(component, view, 0);
        this.container = (FrameLayout) objects[0];
        // Clearing each tag removes the marker mapBindings used to find the view.
        this.container.setTag(null);
        this.image = (SmartImageView) objects[1];
        this.image.setTag(null);
        this.title = (MaterialTextView) objects[2];
        this.title.setTag(null);
        this.teaser = (MaterialTextView) objects[3];
        this.teaser.setTag(null);
        this.favorite = (AppCompatImageView) objects[4];
        this.favorite.setTag(null);
        setRootTag(view);
        // Both listeners call back into onClick on this binding.
        this.mCallback1 = new OnClickCallback(this, 1);
        this.mCallback2 = new OnClickCallback(this, 2);
        // Sets the flags to 0x2, so the first pass sets the listeners and all view content.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs; 0x2 still falls inside the 0x3 content mask, so a
            // pending item update is not skipped.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast has no type check: a value of another type throws ClassCastException, while
        // null passes and clears the item.
        if (BR.item == variableId) {
            setItem((TopImageSearchElementItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        TopImageSearchElementItemModel item = this.item;
        // With no item, both the tile click and the heart click are ignored.
        if (item == null) {
            return;
        }
        // Any id other than 1 goes to favorize; only ids 1 and 2 are created in the constructor.
        if (callbackId == 1) {
            item.onClick();
        } else {
            item.favorize();
        }
    }

    /**
     * Returns the last model passed to setItem, or null if none was set.
     */
    public TopImageSearchElementItemModel getItem() {
        return item;
    }

    public void setItem(TopImageSearchElementItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step so an update during the pass schedules
        // another rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrlStr = null;
        String titleStr = null;
        String teaserStr = null;
        boolean hasFavorization = false;
        int favoriteIcon = 0;
        TopImageSearchElementItemModel item = this.item;

        // Runs for 0x1 or 0x2. With a null item every text stays null and hasFavorization stays
        // false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                imageUrlStr = item.getImageUrl();
                titleStr = item.getTitle();
                teaserStr = item.getTeaserText();
                hasFavorization = item.getHasFavorizationContentId();
            }
            // This is evaluated even for a null item. A null item or a non-favorite both give
            // ic_unfavored_dark, so the icon resource is set on every content pass.
            favoriteIcon = (item != null && item.isFavorite()) ? R.drawable.ic_favored_dark : R.drawable.ic_unfavored_dark;
        }
        // Listeners are attached only on a full rebind, since onClick reads the item when the
        // click happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.mCallback1);
            this.favorite.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            SmartImageBindings.setUrl(this.image, imageUrlStr);
            TextViewBindingAdapter.setText(this.title, titleStr);
            TextViewBindingAdapter.setText(this.teaser, teaserStr);
            // The teaser is hidden when its text is null; for example, a null item hides it.
            ViewBindingsKt.setVisible(this.teaser, teaserStr != null);
            // The heart shows only when the model reports favorization, but its icon is still
            // updated on the next line while hidden.
            ViewBindingsKt.setVisible(this.favorite, hasFavorization);
            ImageViewBindings.setImageResId(this.favorite, favoriteIcon);
        }
    }
}
