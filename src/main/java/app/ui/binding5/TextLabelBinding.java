/*
 * Binds a disclaimer model to a single text view inside a FrameLayout. setViewModel sets bit 0x1
 * and invalidateAll sets bit 0x2, and either bit makes executeBindings pass the disclaimer text
 * and the model to setLinkifiedText. No observable fields are registered, so the label changes
 * only when a model is set or the binding is invalidated.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.binding.TextViewBindingsKt;
import app.factory.BindingIds;
import app.feed.items.DisclaimerItemModel;

import com.google.android.material.textview.MaterialTextView;

public class TextLabelBinding extends TextLabelLayoutBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; both slots come from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = -1L;

    private final FrameLayout container;

    public TextLabelBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Two slots: the FrameLayout root at 0 and the label at 1.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds)
        );
    }

    private TextLabelBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
                bindingComponent,
                root,
                0,
                (MaterialTextView) bindings[1]
        );
        this.label.setTag((Object) null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        setRootTag(root);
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
            // The full-rebind bit; overwriting a pending 0x1 loses nothing, because the 0x3 mask
            // covers both.
            dirtyFlags = 2;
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
            // Only the viewModel id is handled, and the value must be a DisclaimerItemModel.
            setViewModel((DisclaimerItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(DisclaimerItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and reset in one locked step, so a setViewModel during this pass sets
            // a bit for the next one.
            this.dirtyFlags = 0L;
        }

        var viewModel = this.viewModel;

        String disclaimerText = null;
        if (((0x3L & dirtyFlags) != 0) && viewModel != null) {
            disclaimerText = viewModel.getDisclaimerText();
        }

        if ((dirtyFlags & 0x3) != 0) {
            // Called for either bit; with a null model both the text and the model argument are
            // null.
            TextViewBindingsKt.setLinkifiedText(this.label, disclaimerText, viewModel);
        }
    }
}
