/*
 * Copies a FormElementHeaderItemModel's title and subtitle into two text views and shows or hides
 * each of them. setViewModel raises bit 0b1 and invalidateAll raises 0b10, and either makes
 * executeBindings read all four values again and write them in one step. No field is observed, so
 * the model's values are re-read only on those calls.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import app.binding.ViewBindingsKt;
import app.form.item.FormElementHeaderItemModel;
import lz.BindingIds;

public class TwoTextItemBindingImpl extends TwoTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1;

    public TwoTextItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TwoTextItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots from mapBindings: 0 the root layout, 1 subtitleText, 2 titleText; the super
        // constructor takes the title first, so the indices appear reversed.
        super(component, root, 0, (MaterialTextView) bindings[2], (MaterialTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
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
        // Refuses every id except BindingIds.item.
        if (BindingIds.item == variableId) {
            variableSet = true;
            setViewModel((FormElementHeaderItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FormElementHeaderItemModel viewModel) {
        // Stored before the flag so the next pass reads this model.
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
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing happen in one locked step. For example, flags of 0b01 from
            // setViewModel are copied, reset to 0, and 0b01 & 0b11 is nonzero, so both views are
            // rewritten.
            this.dirtyFlags = 0;
        }
        // data binding
        String title = null;
        String subtitle = null;
        boolean hasTitle = false;
        boolean hasSubtitle = false;
        // model
        FormElementHeaderItemModel viewModel = mViewModel;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            // With no model, both texts stay null and both has-flags stay false, so both views are
            // hidden.
            if (viewModel != null) {
                hasTitle = viewModel.hasTitle();
                title = viewModel.getTitle();
                subtitle = viewModel.getSubtitle();
                hasSubtitle = viewModel.hasSubtitle();
            }
        }
        // view binding
        if ((dirtyFlags & 0b11) != 0) {
            // Each view's visibility follows the has-flag of the getter whose text it shows:
            // titleText pairs getTitle with hasTitle, and subtitleText pairs getSubtitle with
            // hasSubtitle.
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingsKt.setVisible(this.titleText, hasTitle);
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            ViewBindingsKt.setVisible(this.subtitleText, hasSubtitle);
        }
    }
}
