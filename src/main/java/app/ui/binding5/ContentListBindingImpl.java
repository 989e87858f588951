/*
 * Binds a CalendarListCardItemModel into a card with a title, a subtitle, an icon, a RecyclerView
 * of care actions and an included content button binding. setItem and invalidateAll set dirty bits
 * and request a rebind. executeBindings then pushes the model's texts, icon URL, list and
 * visibility flags into the views, hands the same model to the included binding, and finally runs
 * that binding's own pending work. The included binding is registered as observable field 0, so a
 * change inside it marks bit 1 here. The card's corner shape depends only on resources and is
 * applied on full rebinds.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.MaterialCardBindings;
import app.binding.RecyclerBindings;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import app.factory.DimenIds;
import app.factory.LayoutIds;
import app.factory.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

import java.util.List;

public class ContentListBindingImpl extends ContentListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final SmartImageView frameLayout3;

    /**
     * Dirty bits: 1 = included content button changed, 2 = item replaced, 4 = full rebind. Mask 6
     * covers the views driven by the item, and bit 4 alone covers the corner shape.
     */
    private long mDirtyFlags;

    private final MaterialTextView textView;

    static {
        // Nine binding slots, 0 to 8, are shared with mapBindings. The included layout sits inside
        // the view in slot 1, and its binding lands in slot 7.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"content_button_element"}, new int[]{7}, new int[]{LayoutIds.content_button_element});

        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // frameContainer has no binding expression, so it is found by its id and placed in slot 8.
        sparseIntArray.put(ViewIds.frameContainer, 8);
    }

    public ContentListBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included binding also counts, because executeBindings runs that
        // binding too.
        if (this.contentButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 clears bits 1 and 2, and bit 4 already covers every view update they
            // would trigger.
            this.mDirtyFlags = 4;
        }
        // The included binding is invalidated too, so its views are also fully rewritten in the
        // same pass.
        this.contentButton.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                // Field 0 is the contentButton that setContainedBinding registered.
                return onContentButtonChanged((FrameBinding) object, i2);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.viewModel == variableId) {
            setItem((CardItemModel.CalendarListCardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    private boolean onContentButtonChanged(FrameBinding viewModelContentButton, int mask) {
        // Only the whole-object notification (_all) marks bit 1. Any other property id is ignored
        // and returns false.
        if (mask == BindingIds._all) {
            synchronized (this) {
                // Bit 1 drives no view update here. It only keeps hasPendingBindings true until
                // the next pass, which always runs the included binding.
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItem(CardItemModel.CalendarListCardItemModel item1) {
        this.item = item1;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        String titleText;
        String url;
        String subtitle;
        List<CardItemModel.CalendarListCardItemModel.CareActionsItemModel> itemsCareActions;
        boolean hasStyledButtonTitle;
        boolean hasCareActions;
        boolean noCareActions;
        boolean singleArg;
        boolean singleArg2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CardItemModel.CalendarListCardItemModel calendarListCardItemModel = this.item;
        subtitle = null;
        hasStyledButtonTitle = false;
        itemsCareActions = null;
        titleText = null;
        url = null;
        hasCareActions = false;
        noCareActions = false;
        singleArg = false;
        singleArg2 = false;
        // Mask 6 means the item was replaced or a full rebind is due. Example: setItem after the
        // first pass leaves flags at 2. 2 & 6 is 2, so this block runs, while the corner block is
        // skipped because 2 & 4 is 0.
        if ((j & 6) != 0 && calendarListCardItemModel != null) {
            itemsCareActions = calendarListCardItemModel.getCareActions();
            titleText = calendarListCardItemModel.getCardTitle();
            url = calendarListCardItemModel.getIconUrl();
            hasStyledButtonTitle = calendarListCardItemModel.hasStyledButtonTitle();
            hasCareActions = calendarListCardItemModel.hasCareActions();
            noCareActions = calendarListCardItemModel.hasNoCareActions();
            singleArg = calendarListCardItemModel.hasIconUrl();
            subtitle = calendarListCardItemModel.getSubtitle();
            singleArg2 = calendarListCardItemModel.hasSubtitle();
        }
        if ((j & 6) != 0) {
            // The included binding receives the same model even when it is null. Its root is shown
            // only when the model reports a styled button title.
            ViewBindingsKt.setVisible(this.contentButton.getRoot(), hasStyledButtonTitle);
            this.contentButton.setItem(calendarListCardItemModel);
            // With a null model, a null list is passed and the RecyclerView is hidden, because
            // hasCareActions stays false.
            RecyclerBindings.updateItems(this.recyclerView, itemsCareActions);
            ViewBindingsKt.setVisible(this.recyclerView, hasCareActions);
            SmartImageBindings.setUrl(this.frameLayout3, url);
            ViewBindingsKt.setVisible(this.frameLayout3, singleArg);
            // textView is shown only when the model reports hasNoCareActions.
            ViewBindingsKt.setVisible(this.textView, noCareActions);
            TextViewBindingAdapter.setText(this.title, subtitle);
            ViewBindingsKt.setVisible(this.title, singleArg2);
            TextViewBindingAdapter.setText(this.subtitle, titleText);
        }
        if ((j & 4) != 0) {
            // Only three corner sizes are passed. Each is read from a dimension resource through
            // the card's own resources.
            MaterialCardBindings.setCornerTreatment(this.card, this.card.getResources().getDimension(DimenIds.cornerSizeTopLeft), this.card.getResources().getDimension(DimenIds.cornerSizeTopRight), this.card.getResources().getDimension(DimenIds.cornerSizeBottomLeft));
        }
        // Runs every time, so the included binding flushes what setItem or invalidateAll queued on
        // it during this same pass.
        ViewDataBinding.executeBindingsOn(this.contentButton);
    }

    private ContentListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The local field count of 1 reserves the observer slot that the included binding uses.
        super(component, root, 1, (FrameBinding) bindings[7], (RecyclerView) bindings[5], (ConstraintLayout) bindings[1], (FrameLayout) bindings[8], (MaterialCardView) bindings[0], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Links the included binding to this one, so its changes reach onFieldChange as field 0.
        setContainedBinding(this.contentButton);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        this.frameLayout3 = (SmartImageView) bindings[3];
        this.frameLayout3.setTag(null);
        this.textView = (MaterialTextView) bindings[6];
        this.textView.setTag(null);
        this.card.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // A full invalidation, so the first pass applies the corners and all the item views.
        invalidateAll();
    }
}
