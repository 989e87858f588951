/*
 * Binds a TargetContentChipItemModel to a single Chip and sends chip clicks back to that model.
 * setViewState stores the model and sets a dirty bit. executeBindings then copies the title and
 * the icon into the chip and sets its enabled state from hasTargetUrl. The click listener is a
 * BindingClickListener that calls onAction on this binding, and onAction calls notifyClick on
 * whichever model is current at click time, so replacing the model needs no new listener. With no
 * model, the chip is disabled and gets null text and a null icon.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ChipBindings;
import app.card.model.TargetContentChipItemModel;
import app.factory.BindingIds;
import di.BindingVariables;
import app.imaging.ImageSource;
import app.ui.listener.BindingClickListener;

import com.google.android.material.chip.Chip;

/**
 * Dirty bits: 1 = state replaced, 2 = full rebind from invalidateAll(). Mask 3 refreshes the chip; the click
 * listener is set only on bit 2.
 */
public class ChipBindingImpl extends ChipStateBinding implements BindingClickListener.ClickActions {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final Chip chip1;
    private final View.OnClickListener mCallback4;

    /**
     * Starts with every bit set, so the first pass also counts as a full rebind.
     */
    private long mDirtyFlags = -1;

    public ChipBindingImpl(DataBindingComponent component, View root) {
        // The chip is the layout's only bound view, so only one slot is mapped.
        this(component, root, mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.itemModel == variableId) {
            // A value of another type passed for itemModel fails this cast with a
            // ClassCastException.
            setViewState((TargetContentChipItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onAction(int sourceId, View v) {
        if (this.state != null) {
            this.state.notifyClick();
        }
    }

    public void setViewState(TargetContentChipItemModel viewState) {
        this.state = viewState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ImageSource iconSource;
        boolean enabled;
        String title;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under the lock. Changes made after this point set new bits and
            // request another pass.
            this.mDirtyFlags = 0;
        }
        TargetContentChipItemModel targetContentChipItemModel = this.state;
        iconSource = null;
        // These defaults are kept when the model is null, so false disables the chip.
        enabled = false;
        title = null;
        if ((dirtyFlags & 3) != 0 && targetContentChipItemModel != null) {
            enabled = targetContentChipItemModel.hasTargetUrl();
            iconSource = targetContentChipItemModel.getIcon();
            title = targetContentChipItemModel.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            this.chip1.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.chip1, title);
            ChipBindings.setChipIconFrom(this.chip1, iconSource);
        }
        if ((dirtyFlags & 2) != 0) {
            // Attached on each full rebind only. The listener object never changes, so replacing
            // the state (bit 1) does not need to reattach it.
            this.chip1.setOnClickListener(this.mCallback4);
        }
    }

    private ChipBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 passed here means no observable fields: the model is never watched for changes.
        super(component, root, 0);
        this.mDirtyFlags = -1;
        this.chip1 = (Chip) bindings[0];
        this.chip1.setTag(null);
        setRootTag(root);
        // Built before invalidateAll(), so the first full pass finds it non-null.
        this.mCallback4 = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
