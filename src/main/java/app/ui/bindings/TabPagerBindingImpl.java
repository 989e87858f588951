/*
 * Binds the tab-pager layout to a LoyaltyViewModel and carries an included toolbar binding along.
 * The card-state LiveData is observed and handed to ProgressBindings.bindProgress for a progress
 * view. setViewModel, invalidateAll and the change handlers set bits in mDirtyFlags.
 * executeBindings takes and clears them, and re-reads the card state when its own bit, the
 * view-model bit or the full-refresh bit is set. It then runs the toolbar's bindings.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.bindings.StatusBarViewBinding;
import de.braletix.app.style.ui.progress2.ProgressView2;
import loyalty2.BindingVariables;
import loyalty2.IdRes;
import loyalty2.LoyaltyViewModel;
import progress.ViewItem;

public class TabPagerBindingImpl extends TabPagerBinding {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Six slots: 0 is the root, 1 the progress view found by tag, and 2 the toolbar from the
        // root's include. Slots 3 to 5 are the tab bar, progress anchor and view pager, found by
        // id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(
            0, new String[] { "include_toolbar_default" }, new int[] { 2 },
            new int[] { app.injection.LayoutIds.TOOLBAR_DEFAULT }
        );
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(IdRes.tabLayout, 3);
        VIEW_IDS.put(IdRes.progressAnchor, 4);
        VIEW_IDS.put(IdRes.viewPager, 5);
    }

    /**
     * Slot 1, held only in this class.
     */
    private final ProgressView2 progressView;

    /**
     * Bits: 0x1 card state, 0x2 toolbar, 0x4 view model, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private TabPagerBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Two observed slots: 0 for the card state and 1 for the toolbar.
        super(bindingComponent, root, 2, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.view.View) bindings[4], (com.google.android.material.tabs.TabLayout) bindings[3], (app.bindings.StatusBarViewBinding) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[5]);
        progressView = (ProgressView2) bindings[1];
        progressView.setTag(null);
        rootLayout.setTag(null);
        setContainedBinding(this.toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 falls inside the 0xd mask, so a full refresh re-reads the card state.
            mDirtyFlags = 0x8L;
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
            setViewModel((LoyaltyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LoyaltyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in 0xd as well, so a new view model re-registers slot 0 on its card-state
            // LiveData.
            mDirtyFlags |= 0x4L;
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
                return onChangeProgress((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeToolbar((StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(LiveData<ViewItem> Progress, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
                // 0x2 is outside 0xd, so a toolbar change leaves the progress view alone and only
                // the toolbar rebinds.
                mDirtyFlags |= 0x2L;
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
        LoyaltyViewModel viewModel = this.viewModel;
        LiveData<ViewItem> stateLive = null;
        ViewItem viewModelCardState = null;

        // 0xd = 0x8 | 0x4 | 0x1. For example, a card-state change sets 0x1; this block re-reads
        // the value, and the block below pushes it to the progress view.
        if ((dirtyFlags & 0xdL) != 0) {
            // read viewModel != null ? viewModel.getCardStateLive() : null
            stateLive = ((viewModel) != (null)) ? viewModel.getCardStateLive() : null;
            // Re-registering slot 0 follows the view model's current LiveData; null leaves the
            // slot unobserved.
            updateLiveDataRegistration(0, stateLive);

            // Null when the view model, its LiveData or the value is missing; bindProgress
            // receives it as is.
            viewModelCardState = ((stateLive) != (null)) ? stateLive.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ProgressBindings.bindProgress(this.progressView, viewModelCardState);
        }
        // The toolbar's pending bindings run after the progress view is updated.
        executeBindingsOn(this.toolbar);
    }
}
