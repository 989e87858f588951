package app.binding.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.di8.BR;

public class TextItemBindingImpl extends TextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills four slots for the root LinearLayout and the three text views.
     */
    public TextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Slots: 0 the LinearLayout root, 1 valueView, 2 subtitleView, 3 titleView; super takes
     * subtitle, title, value, so the slots go in as 2, 3, 1, and 0 observed fields.
     */
    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the 0x2 bit, which the 0x3 mask in executeBindings also covers, so a full rewrite
     * follows.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout's variable is BR.item, not BR.viewModel, so setting viewModel by id returns
     * false here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setViewModel((license.list.LicenseItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Sets bit 0x1; since the model is not observed, later changes inside the same model object
     * appear only after another setViewModel or invalidateAll.
     */
    @Override
    public void setViewModel(@Nullable license.list.LicenseItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * With no observed fields this never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock before reading the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSubtitleVisibility = 0;
        android.text.Spanned viewModelTitle = null;
        java.lang.String viewModelSubtitle = null;
        license.list.LicenseItemModel viewModel = mViewModel;
        java.lang.String viewModelValue = null;

        // Both bits, model 0x1 and invalidate 0x2, lead to the same full update, so the mask 0x3
        // covers every case.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null model all texts stay null and visibility stays 0, which is
                // View.VISIBLE, so the subtitle view remains shown.
                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getCopyright();
                    // read viewModel.subtitleVisibility
                    viewModelSubtitleVisibility = viewModel.getCopyrightVisibility();
                    // read viewModel.title
                    viewModelTitle = viewModel.getText();
                    // read viewModel.value
                    viewModelValue = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
            this.subtitleView.setVisibility(viewModelSubtitleVisibility);
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            TextViewBindingAdapter.setText(this.valueView, viewModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
