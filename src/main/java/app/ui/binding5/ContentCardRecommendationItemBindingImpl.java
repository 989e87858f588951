/*
 * Maps seven tagged views and writes one RecommendationCardItemModel into them: image URLs, texts
 * and the visibility of the subtitle and button. setModel, reached directly or through
 * setVariable, stores the model, sets bit 1 and requests a rebind. invalidateAll sets the flags to
 * 2 instead. executeBindings takes and clears the flags under the lock, then rewrites every view
 * when either bit is set and a model exists. The constructor ends with invalidateAll, so the first
 * pass binds whatever model is present by then.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.card.model.RecommendationCardItemModel;
import app.factory.BindingIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

/**
 * content_card_recommendation_item: the model's image, its icon beside its title, its subtitle, description and
 * button title (the subtitle and the button only when present). The tap is ClickableModelViewHolder's, on the root.
 * Dirty bits: 1 = model replaced, 2 = full rebind from invalidateAll().
 */
public class ContentCardRecommendationItemBindingImpl extends ViewDataBinding {
    /**
     * With no included layouts and no id table, mapBindings fills the slots from the views'
     * binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final SmartImageView image;
    private final SmartImageView icon;
    private final MaterialTextView title;
    private final MaterialTextView subtitle;
    private final MaterialTextView description;
    private final MaterialButton button;

    private RecommendationCardItemModel model;

    /**
     * Starts at -1, with all bits set, until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public ContentCardRecommendationItemBindingImpl(DataBindingComponent component, View root) {
        // Seven slots: the root at 0, then the views tagged binding_1 to binding_6.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is overwritten. The pass still writes
            // everything, because executeBindings tests both bits together.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        // The constructor registers 0 observed fields, so no field change can trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the model id is accepted. Any other id returns false. A non-null value of another
        // type throws ClassCastException, while null clears the model.
        if (BindingIds.model == variableId) {
            setModel((RecommendationCardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(RecommendationCardItemModel model) {
        // Stored before the dirty bit is raised, so the pass started below reads the new model.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Cleared while locked, so a setModel arriving during this pass keeps its bit for the
            // next one.
            this.mDirtyFlags = 0;
        }
        RecommendationCardItemModel model = this.model;
        // A null model leaves the views as they are.
        if ((dirtyFlags & 3) != 0 && model != null) {
            SmartImageBindings.setUrl(this.image, model.getImageUrl());
            SmartImageBindings.setUrl(this.icon, model.getIconUrl());
            TextViewBindingAdapter.setText(this.title, model.getTitle());
            TextViewBindingAdapter.setText(this.subtitle, model.getSubtitle());
            // The subtitle and button receive their text even when their has-flag hides them.
            ViewBindingsKt.setVisible(this.subtitle, model.getHasSubtitle());
            TextViewBindingAdapter.setText(this.description, model.getDescription());
            TextViewBindingAdapter.setText(this.button, model.getButtonTitle());
            ViewBindingsKt.setVisible(this.button, model.getHasButtonTitle());
        }
    }

    private ContentCardRecommendationItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0);
        // Slot 0 is the root. Slots 1 to 6 are cast in layout order, and each tag is cleared after
        // mapping.
        this.image = (SmartImageView) bindings[1];
        this.image.setTag(null);
        this.icon = (SmartImageView) bindings[2];
        this.icon.setTag(null);
        this.title = (MaterialTextView) bindings[3];
        this.title.setTag(null);
        this.subtitle = (MaterialTextView) bindings[4];
        this.subtitle.setTag(null);
        this.description = (MaterialTextView) bindings[5];
        this.description.setTag(null);
        this.button = (MaterialButton) bindings[6];
        this.button.setTag(null);
        root.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }
}
