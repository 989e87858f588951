/*
 * Binds one care action row made of a divider, a title, a subtitle and a clickable root.
 * setItemState supplies the row's texts and visibility, and setItem supplies the list card item
 * that receives clicks. Each setter ORs its own bit into dirtyFlags and requests a rebind.
 * executeBindings reads and clears the bits and updates only what they cover, while onClick reads
 * the item field directly when a click happens.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import app.factory.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

public class ContainerLayoutBindingImpl extends ContainerLayoutBinding implements BindingClickListener.ClickActions {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 item state changed, 0x2 item changed, 0x4 full rebind; the initial -1 sets them
     * all.
     */
    private long dirtyFlags = -1L;

    private final android.view.View divider;
    private final MaterialTextView titleText;
    private final MaterialTextView subtitleText;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.auxiliaryView, 4);
    }

    public ContainerLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Five slots: the ConstraintLayout root at 0, divider, title and subtitle at 1 to 3 by
        // tag, and the view found by id at 4, which goes to the base constructor.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );
    }

    private ContainerLayoutBindingImpl(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (android.view.View) bindings[4],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.divider = (android.view.View) bindings[1];
        this.divider.setTag((Object) null);
        this.titleText = (MaterialTextView) bindings[2];
        this.titleText.setTag((Object) null);
        this.subtitleText = (MaterialTextView) bindings[3];
        this.subtitleText.setTag((Object) null);
        this.root.setTag((Object) null);
        setRootTag(root);
        // Source id 1 identifies this listener; onClick does not look at the id.
        this.clickListener = new BindingClickListener(this, 1);
        // Sets the full-rebind bit, which is the only path that attaches clickListener to the
        // root.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            // The viewModel id carries the row state and the item id carries the card item; any
            // other id returns false and leaves the binding unchanged.
            setItemState((CardItemModel.CalendarListCardItemModel.CareActionsItemModel) variable);
        }
        else if (BindingIds.item == variableId) {
            setItem((CardItemModel.CalendarListCardItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(
            int sourceId,
            View callbackArg_0
    ) {
        // Read at click time, so the latest item passed to setItem gets the click even if no
        // rebind has run since; a null item makes the click do nothing.
        var item = this.item;
        if (item != null) {
            item.notifyClick();
        }
    }

    public void setItemState(
            CardItemModel.CalendarListCardItemModel.CareActionsItemModel itemState
    ) {
        this.itemState = itemState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    public void setItem(CardItemModel.CalendarListCardItemModel item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x2 is in neither mask that executeBindings tests, so setting an item alone
            // changes no view; it matters only to onClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var itemState = this.itemState;

        boolean hasChipTitle = false;
        boolean isFirstItem = false;
        String title = null;
        String chipTitle = null;

        // 0x5 covers the item-state bit and the full-rebind bit. Example: after setItemState the
        // flags are 0x1 and the texts refresh; after invalidateAll they are 0x4, the texts refresh
        // and the listener is attached.
        if (((0x5L & dirtyFlags) != 0) && itemState != null) {
            hasChipTitle = itemState.hasChipTitle();
            isFirstItem = itemState.isFirstItem();
            title = itemState.getTitle();
            chipTitle = itemState.getChipTitle();
        }

        // With a null item state both texts are set to null and the divider and subtitle are
        // hidden.
        if ((dirtyFlags & 0x5) != 0) {
            ViewBindingsKt.setVisible(this.divider, isFirstItem);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.subtitleText, chipTitle);
            ViewBindingsKt.setVisible(this.subtitleText, hasChipTitle);
        }

        if ((dirtyFlags & 0x4) != 0) {
            // Set only on a full rebind, because the listener object never changes.
            this.root.setOnClickListener(clickListener);
        }
    }
}
