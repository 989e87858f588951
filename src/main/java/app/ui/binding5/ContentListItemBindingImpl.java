package app.ui.binding5;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.card.model.CardItemModel;
import app.factory.BindingIds;
import di.BindingVariables;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

/**
 * One task of a calendar list card (content_list_item): its title and its chip. Bit 0x1 means the
 * task changed, 0x2 the parent card changed, 0x4 a full rebind.
 */
public class ContentListItemBindingImpl extends ContainerLayoutBinding implements BindingClickListener.ClickActions {
    private long dirtyFlags = -1L;
    private final MaterialTextView titleText;
    private final Chip chip;
    private final View.OnClickListener clickListener;

    public ContentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ContentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout has no divider; the card's list draws the dividers.
        super(bindingComponent, root, 0, null, (ConstraintLayout) bindings[0]);
        this.titleText = (MaterialTextView) bindings[1];
        this.titleText.setTag((Object) null);
        this.chip = (Chip) bindings[2];
        this.chip.setTag((Object) null);
        this.root.setTag((Object) null);
        setRootTag(root);
        this.clickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.item == variableId) {
            setItemState((CardItemModel.CalendarListCardItemModel.CareActionsItemModel) variable);
        } else if (BindingIds.parentItem == variableId) {
            setParentItem((CardItemModel.CalendarListCardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /** A tap on the task opens the card's target; with no card set it does nothing. */
    @Override
    public final void onClick(int sourceId, View view) {
        var item = this.item;
        if (item != null) {
            item.notifyClick();
        }
    }

    public void setItemState(CardItemModel.CalendarListCardItemModel.CareActionsItemModel itemState) {
        this.itemState = itemState;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    /** Read at click time only, so no view changes with it. */
    public void setParentItem(CardItemModel.CalendarListCardItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.parentItem);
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
        String title = null;
        String chipTitle = null;
        boolean hasChipTitle = false;
        if ((dirtyFlags & 0x5L) != 0 && itemState != null) {
            title = itemState.getTitle();
            chipTitle = itemState.getChipTitle();
            hasChipTitle = itemState.hasChipTitle();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.chip, chipTitle);
            ViewBindingsKt.setVisible(this.chip, hasChipTitle);
        }
        // The listener is attached once, on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.root.setOnClickListener(clickListener);
        }
    }
}
