/*
 * Binds one AttributedListHeadlineItemModel to a layout holding a title text view, an action
 * button and their container. setButtonModel or setVariable stores the model and marks it dirty,
 * and the data binding library later calls executeBindings, which copies the headline, link title
 * and link flag into the views. A bit mask in dirtyFlags, guarded by the instance lock, records
 * what changed between passes. Clicks on the button go through a BindingClickListener to onClick,
 * which forwards them to the current model.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.factory.BindingIds;
import app.feed.items.AttributedListHeadlineItemModel;

public class ButtonBinding extends ItemButtonBinding implements BindingClickListener.ClickActions {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Created once in the constructor with source id 1 and attached to the button only on a full
     * rebind; onClick ignores the id because this is the only source.
     */
    private final View.OnClickListener clickListener;
    // Bit 0 marks the model as changed, bit 1 requests a full rebind.
    private long dirtyFlags = -1;


    /**
     * mapBindings finds the layout's three bound views at indexes 0 to 2, which the private
     * constructor casts in that order, so the count must grow if the layout gains bound views.
     */
    public ButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction, because invalidateAll leaves bit 1 set until the
            // first pass.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: a full rebind covers the model bit as well, because
            // executeBindings tests both bits with mask 3.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item id is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BindingIds.item == variableId) {
            this.setButtonModel((AttributedListHeadlineItemModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        AttributedListHeadlineItemModel buttonModel = this.buttonModel;
        // A click that arrives while no model is set is dropped.
        boolean buttonModelJavaLangObjectNull = buttonModel != null;
        if (buttonModelJavaLangObjectNull) {
            buttonModel.onLinkClick();
        }
    }

    @Override
    public void setButtonModel(AttributedListHeadlineItemModel item) {
        this.buttonModel = item;
        synchronized(this) {
            // Only bit 0 is set, so the next pass refreshes texts and visibility but does not
            // reattach the click listener.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a model set while views are being updated
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        boolean headlineVisible = false;
        AttributedListHeadlineItemModel itemValue = this.buttonModel;

        String titleString = null;
        String headlineTitle = null;
        // Mask 3 covers a model change and a full rebind. With no model the defaults stay, so both
        // texts are set to null and setVisible receives false.
        if ((dirtyFlags & 3L) != 0L) {
            if (itemValue != null) {
                titleString = itemValue.getHeadline();
                headlineTitle = itemValue.getLinkTitle();
                headlineVisible = itemValue.getHasLink();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingsKt.setText(this.titleView, titleString);
            TextViewBindingAdapter.setText(this.actionButton, headlineTitle);
            ViewBindingsKt.setVisible(this.actionButton, headlineVisible);
        }

        // Only a full rebind reattaches the listener: flags 1 skip this step, and flags 2 or 3 run
        // it.
        if ((dirtyFlags & 2L) != 0L) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
    }

    private ButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialTextView) bindings[1], (MaterialButton) bindings[2], (ConstraintLayout) bindings[0]);
        this.titleView.setTag((Object) null);
        this.actionButton.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // Must exist before invalidateAll below, because the first pass attaches it to the button.
        this.clickListener = new BindingClickListener(this, 1);

        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
