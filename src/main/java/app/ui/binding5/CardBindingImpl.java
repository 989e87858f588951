/*
 * Binds a BottomImageCtaCardItemModel into a card made of a button, two text views and a
 * SmartImageView. setViewModel and invalidateAll set dirty bits and request a rebind. The
 * framework later calls executeBindings, which snapshots and clears the bits under the lock and,
 * when bit 1 or 2 is set, copies the model's strings into the views. A null model writes null text
 * and a null image URL. No observable fields are tracked, so the model is reread only when it is
 * set again or everything is invalidated.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.factory.BindingIds;
import app.feed.items.BottomImageCtaCardItemModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

public class CardBindingImpl extends ButtonTextLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SmartImageView CardView;
    private final MaterialCardView cardView0;
    /**
     * Dirty bits: 1 = model replaced, 2 = full rebind. Starting at -1 sets every bit until the
     * first executeBindings clears them.
     */
    private long dirtyFlags = -1;

    public CardBindingImpl(DataBindingComponent component, View root) {
        // Five view slots are collected from the layout. There are no includes and no id-only
        // views, so both static tables are null.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: bit 2 alone already passes the mask 3 test, so a pending
            // bit 1 adds nothing.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        // The constructor passes 0 observable fields to super, so no field change can ever arrive
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setViewModel((BottomImageCtaCardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(BottomImageCtaCardItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: once the first pass has run, flags are 0. Setting a model makes them 1, and
            // 1 & 3 is non-zero, so the next pass rewrites every view.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        String buttonTitle;
        String imageUrls;
        String subtitle;
        String title;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Because the flags are cleared inside the lock, a setViewModel that arrives during
            // the view updates sets a fresh bit and schedules another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        BottomImageCtaCardItemModel model = this.viewModel;
        buttonTitle = null;
        imageUrls = null;
        subtitle = null;
        title = null;
        if ((flags & 3) != 0 && model != null) {
            buttonTitle = model.getButtonTitle();
            imageUrls = model.getImageUrl();
            subtitle = model.getSubtitle();
            title = model.getTitle();
        }
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonTitle);
            SmartImageBindings.setUrl(this.CardView, imageUrls);
            TextViewBindingAdapter.setText(this.title, subtitle);
            TextViewBindingAdapter.setText(this.subtitle, title);
        }
    }

    private CardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialButton) bindings[3], (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        // Clears the binding tags that mapBindings used to find these views, now that they are
        // held in fields.
        this.button.setTag(null);
        this.cardView0 = (MaterialCardView) bindings[0];
        this.cardView0.setTag(null);
        this.CardView = (SmartImageView) bindings[4];
        this.CardView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first executeBindings writes every view even
        // before any model is set.
        invalidateAll();
    }
}
