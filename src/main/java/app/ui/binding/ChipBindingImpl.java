/*
 * Concrete binding for the chip list item: it copies text, image URLs and visibility flags from a
 * PinboardItemModel into the item views and routes taps back to the model. mDirtyFlags records
 * what changed, with bit 0x1 for a new model and bit 0x2 for a full invalidation. executeBindings
 * reads and clears it under the object's lock before touching views. Two OnClickCallback
 * instances, numbered 1 and 2, feed onClick, which picks the model method by that number.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.binding.ChipBindings;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.pinboard2.PinboardItemModel;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import di.module.BindingIds;

public class ChipBindingImpl extends ChipBinding implements OnClickCallback.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChipBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings collects the eight tagged views of the layout into an array whose indexes
        // the private constructor casts to each field's type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, ChipBindingImpl.sIncludes, ChipBindingImpl.sViewsWithIds));
    }

    private ChipBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0, (Chip)bindings[7], (SmartImageView)bindings[1], (ImageView)bindings[6], (ConstraintLayout)bindings[0], (SmartImageView)bindings[3], (View)bindings[2], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5]);
        // The -1 start is overwritten by invalidateAll at the end of the constructor, leaving only
        // bit 0x2, so the first executeBindings sets everything including the click listeners.
        this.mDirtyFlags = -1L;
        // Clears the tags mapBindings used to find each view.
        this.chip.setTag((Object)null);
        this.image.setTag((Object)null);
        this.icon.setTag((Object)null);
        this.container.setTag((Object)null);
        this.thumbnail.setTag((Object)null);
        this.divider.setTag((Object)null);
        this.title.setTag((Object)null);
        this.subtitle.setTag((Object)null);
        this.setRootTag(root);
        this.mCallback1 = (View.OnClickListener)new OnClickCallback((OnClickCallback.Listener)this, 1);
        this.mCallback2 = (View.OnClickListener)new OnClickCallback((OnClickCallback.Listener)this, 2);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered here, so a change in one never requests a rebind.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean set = true;
        // Only the ITEM variable is accepted; any other id returns false and changes nothing.
        if (BindingIds.ITEM == variableId) {
            this.setViewModel((PinboardItemModel)variable);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg) {
        switch (sourceId) {
            case 2: {
                final PinboardItemModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.click();
                }
                break;
            }
            case 1: {
                final PinboardItemModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.performSecondaryAction();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void setViewModel(final PinboardItemModel pinboardItemModel) {
        this.viewModel = pinboardItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BindingIds.ITEM);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            // Taking and zeroing the flags under the lock lets changes made during this pass set
            // fresh bits for the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean hasRoundedImageUrl = false;
        String chipIconUrl = null;
        String title = null;
        String chipTitle = null;
        String imageUrl = null;
        String roundedImageUrl = null;
        String subtitle = null;
        boolean hasChipTitle = false;
        final PinboardItemModel viewModel = this.viewModel;
        // Either bit refreshes the views: for example, after setViewModel the flags are 0x1, so
        // itemDirty is 1 and every view is rebound while the listeners are left as they were.
        final long itemDirty = mDirtyFlags & 0x3L;
        // With a null model the locals keep their null and false defaults, so texts and URLs are
        // cleared and false is passed to setVisible for chip and divider.
        if (itemDirty != 0L && viewModel != null) {
            chipIconUrl = viewModel.getChipIconUrl();
            title = viewModel.getTitle();
            chipTitle = viewModel.getChipTitle();
            hasRoundedImageUrl = viewModel.getHasRoundedImageUrl();
            imageUrl = viewModel.getImageUrl();
            roundedImageUrl = viewModel.getRoundedImageUrl();
            hasChipTitle = viewModel.getHasChipTitle();
            subtitle = viewModel.getSubtitle();
        }
        if (itemDirty != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chip, chipTitle);
            ChipBindings.loadChipIcon(this.chip, chipIconUrl);
            ViewBindingsKt.setVisible(this.chip, hasChipTitle);
            this.image.setUrl(imageUrl);
            this.thumbnail.setUrl(roundedImageUrl);
            ViewBindingsKt.setVisible(this.divider, hasRoundedImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, title);
        }
        // The listeners are fixed objects, so they are set only on a full invalidation, never on a
        // mere model change.
        if ((mDirtyFlags & 0x2L) != 0L) {
            this.icon.setOnClickListener(this.mCallback2);
            this.container.setOnClickListener(this.mCallback1);
        }
    }
}
