/*
 * Puts the disclaimer text of a DisclaimerItemModel into the single text view through
 * TextViewBindingsKt.setLinkifiedText, passing the model along as well. setViewModel raises bit
 * 0b1 and invalidateAll raises 0b10. Either bit makes executeBindings read getDisclaimer again,
 * and because no field is observed, text changes show only after one of those calls.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.binding.TextViewBindingsKt;
import app.form.item.DisclaimerItemModel;
import lz.BindingIds;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    // dirty flag
    private long dirtyFlags = -1;

    public TextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // One slot: the text view at index 0, with no observed fields.
        super(component, root, 0, (MaterialTextView) bindings[0]);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        // Only BindingIds.item is handled; a value of another type fails the cast.
        if (BindingIds.item == variableId) {
            variableSet = true;
            setViewModel((DisclaimerItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DisclaimerItemModel viewModel) {
        // Stored before the flag so the scheduled pass sees the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and reset together under the lock, so a concurrent setViewModel is
            // never lost between them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding
        String disclaimer = null;
        // model
        DisclaimerItemModel viewModel = mViewModel;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            if (viewModel != null) {
                disclaimer = viewModel.getDisclaimer();
            }
        }
        // view binding
        if ((dirtyFlags & 0b11) != 0) {
            // The model goes along with its text; with no model, both arguments are null.
            TextViewBindingsKt.setLinkifiedText(this.textView, disclaimer, viewModel);
        }
    }
}
