/*
 * Binds a calendar card item model onto a card that holds a chip, a list of attributes, two text
 * views and an included button layout. Setters and change callbacks only set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * writes only the views whose bits were set. The included FrameBinding is invalidated, checked for
 * pending work and executed together with this binding, and it receives the same model as its
 * item.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import attribute.Attribute;
import app.binding.ChipBindings;
import app.binding.MaterialCardBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import app.factory.DimenIds;
import app.factory.LayoutIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ArticleItemBinding extends ChipListBinding {

    /**
     * Describes one include: slot 1 in the mapped array hosts the included layout, whose root is
     * stored in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(7);
    private static final android.util.SparseIntArray sViewsWithIds;

    // bit 0: content button changed, bit 1: callback set, bit 2: full rebind
    private long dirtyFlags = -1L;

    static {
        // The arguments are the parent slot, the include's layout tag, the slot that receives its
        // root, and its layout id. Slot 6 is the one the private constructor casts to
        // FrameBinding.
        sIncludes.setIncludes(1,
                new String[]{"content_button_element"},
                new int[]{6},
                new int[]{LayoutIds.contentButtonElement});
        // No views are found by id; every view is reached through its layout tag.
        sViewsWithIds = null;
    }

    public ArticleItemBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Seven slots: the card root at 0 and the mapped children at 1 to 6.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private ArticleItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // The 1 is the count of local fields that can report changes; index 0 is the one
        // onFieldChange routes to the content button.
        super(
                bindingComponent,
                root,
                1,
                (androidx.recyclerview.widget.RecyclerView) bindings[5],
                (com.google.android.material.chip.Chip) bindings[3],
                (FrameBinding) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (com.google.android.material.textview.MaterialTextView) bindings[4],
                (com.google.android.material.card.MaterialCardView) bindings[0],
                (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        // Clears the tags the mapping step used to locate these views.
        this.recyclerView.setTag((Object) null);
        this.chip.setTag((Object) null);
        // Registers the included binding as a child of this one.
        setContainedBinding(this.itemBinding);
        this.layout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.card.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        // The field starts at -1 with every bit set; this narrows it to the full-rebind bit, so
        // the first pass writes every view, including the card corners.
        invalidateAll();
    }

    private boolean onChangeContentButton(
            FrameBinding ContentButton,
            int fieldId
    ) {
        synchronized (this) {
            // Only the catch-all field id counts; a change to a single property of the included
            // binding is ignored here and returns false.
            if (fieldId != BindingIds._all) {
                return false;
            }
            // Bit 0 records the change, but executeBindings tests only bits 1 and 2 for view
            // writes; the included binding is still executed on every pass.
            dirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout makes this binding pending too, even when dirtyFlags
        // is zero.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so an earlier callback bit is replaced by the
            // full-rebind bit, which the 0x6 mask in executeBindings still covers.
            dirtyFlags = 0x4L;
        }
        // Invalidates the included layout too, so both rebind from scratch.
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        switch (localFieldId) {
            case 0:
                return onChangeContentButton(
                        (FrameBinding) object,
                        fieldId
                );
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and the variable must be an
        // AttributedCalendarCardItemModel or the cast throws.
        if (BindingIds.viewModel == variableId) {
            setCallback((CardItemModel.AttributedCalendarCardItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCallback(
            CardItemModel.AttributedCalendarCardItemModel callback
    ) {
        // The field is stored before the flag is set, so a pass triggered by this request reads
        // the new model.
        this.callback = callback;
        synchronized (this) {
            // Example: after a completed pass dirtyFlags is 0; this makes it 0x2, so the next pass
            // refreshes the texts, chip and list but skips the corner treatment, which needs 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags in one locked step, so a setter that runs during this
            // pass sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Read once, so every view in this pass comes from the same model.
        var callback = this.callback;

        String subtitle = null;
        String title = null;
        String iconUrl = null;
        String chipTitle = null;
        java.util.List<Attribute> attributes = null;
        boolean hasDescription = false;
        boolean hasStyledButtonTitle = false;
        boolean hasChipTitle = false;

        // With a null model the locals keep their defaults: the texts and URL become null, the
        // list gets null, and the chip, button root and titleView are hidden.
        if (((0x6L & dirtyFlags) != 0) && callback != null) {
            subtitle = callback.getDescription();
            iconUrl = callback.getChipIconUrl();
            hasDescription = callback.hasDescription();
            title = callback.getCardTitle();
            chipTitle = callback.getChipTitle();
            attributes = callback.getAttributes();
            hasStyledButtonTitle = callback.hasStyledButtonTitle();
            hasChipTitle = callback.hasChipTitle();
        }

        if ((0x6L & dirtyFlags) != 0) {
            RecyclerBindings.updateItems(
                    this.recyclerView,
                    attributes
            );
            TextViewBindingAdapter.setText(this.chip, chipTitle);
            ChipBindings.loadChipIcon(this.chip, iconUrl);
            ViewBindingsKt.setVisible(this.chip, hasChipTitle);
            // The included root is shown only when the model has a styled button title. The model
            // is passed as the include's item whether or not it is null.
            FrameBinding ContentButton = this.itemBinding;
            ViewBindingsKt.setVisible(ContentButton.getRoot(), hasStyledButtonTitle);
            ContentButton.setItem(callback);
            // titleView shows the description and is visible only when hasDescription is true;
            // subtitleView shows the card title.
            TextViewBindingAdapter.setText(this.titleView, subtitle);
            ViewBindingsKt.setVisible(this.titleView, hasDescription);
            TextViewBindingAdapter.setText(this.subtitleView, title);
        }

        // Corner sizes are read from resources and applied only on a full rebind, since they do
        // not depend on the model.
        if ((dirtyFlags & 0x4L) != 0) {
            MaterialCardBindings.setCornerTreatment(
                    this.card,
                    this.card.getResources().getDimension(DimenIds.cardCornerRadius),
                    this.card.getResources().getDimension(DimenIds.cardCornerDimenSecond),
                    this.card.getResources().getDimension(DimenIds.cardCornerDimenThird)
            );
        }

        // Runs the included binding's own pending bindings in this same pass, after its item has
        // been set above.
        executeBindingsOn(this.itemBinding);
    }
}
