/*
 * Binds the item-detail layout and carries an included toolbar binding along. The title text is
 * filled from a fixed string resource and linkified with the current
 * EmployeeCardHowItWorksViewModel. setViewModel, invalidateAll and toolbar changes set bits in
 * mDirtyFlags. executeBindings takes and clears those bits, rewrites the title when the view model
 * or a full refresh is pending, and then runs the toolbar's bindings. No LiveData is observed
 * here; the toolbar is the only observed slot.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.TextViewBindingsKt;
import loyalty.howitworks2.EmployeeCardHowItWorksViewModel;
import loyalty2.BindingVariables;
import loyalty2.IdRes;
import loyalty2.StringIds;

public class ItemDetailBindingImpl extends ItemDetailBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Twelve slots: 0 is the root, 1 the title, 2 the toolbar from the root's include, and 3
        // to 11 the views listed below, which are looked up by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(
            0, new String[] { "include_toolbar_default" }, new int[] { 2 },
            new int[] { app.injection.LayoutIds.TOOLBAR_DEFAULT }
        );
        // Maps each view id to its slot in the bindings array.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdRes.badgeText, 3);
        VIEW_IDS.put(IdRes.badgeIcon, 4);
        VIEW_IDS.put(IdRes.detailText, 5);
        VIEW_IDS.put(IdRes.summaryText, 6);
        VIEW_IDS.put(IdRes.trailingIcon, 7);
        VIEW_IDS.put(IdRes.footerText, 8);
        VIEW_IDS.put(IdRes.valueText, 9);
        VIEW_IDS.put(IdRes.leadingIcon, 10);
        VIEW_IDS.put(IdRes.subtitleText, 11);
    }

    /**
     * Bits: 0x1 toolbar, 0x2 view model, 0x4 full refresh. The value stays -1 until the
     * constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_IDS));
    }

    private ItemDetailBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // One observed slot, used by the toolbar. The casts follow the base constructor's
        // parameter order, so the slot numbers are not ascending.
        super(bindingComponent, root, 1, (com.google.android.material.textview.MaterialTextView) bindings[1], (android.widget.ImageView) bindings[10], (com.google.android.material.textview.MaterialTextView) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[9], (android.widget.ImageView) bindings[7], (com.google.android.material.textview.MaterialTextView) bindings[8], (com.google.android.material.textview.MaterialTextView) bindings[6], (android.widget.ImageView) bindings[4], (com.google.android.material.textview.MaterialTextView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[3], (app.bindings.StatusBarViewBinding) bindings[2]);
        // Clears the binding markers on the two views found by tag.
        titleText.setTag(null);
        rootLayout.setTag(null);
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x6 mask, so a full refresh rewrites the title.
            mDirtyFlags = 0x4L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((EmployeeCardHowItWorksViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EmployeeCardHowItWorksViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x2 also falls inside 0x6. Setting a null view model still rewrites the title, and
            // null is handed to setLinkifiedText.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                // 0x1 is outside 0x6, so a toolbar change leaves the title untouched and only the
                // toolbar rebinds.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps changes made during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        EmployeeCardHowItWorksViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x6L) != 0) {
            TextView titleText = this.titleText;
            // The string is resolved from titleText's resources on each pass, so it follows the
            // current configuration, such as the locale.
            TextViewBindingsKt.setLinkifiedText(titleText, titleText.getResources().getString(StringIds.DETAIL_LABEL), viewModel);
        }
        // The toolbar's pending bindings run after the title is set.
        executeBindingsOn(this.toolbar);
    }
}
