/*
 * Binds the license list screen to a LicenseViewModel: a LiveData of LicenseItemModel lists feeds
 * the RecyclerView through RecyclerBindings.updateItems, and a LiveData of ViewItem drives the
 * ProgressView2 through ProgressBindings.bindProgress. The included toolbar binding is nested and
 * follows this binding's invalidation, pending check, lifecycle owner and execution. Each trigger
 * only sets a bit in mDirtyFlags under synchronized(this); executeBindings takes the bits,
 * re-reads just the LiveData whose mask matches, then runs the toolbar.
 */
package app.binding.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.RecyclerBindings;

import app.binding.ProgressBindings;

import de.braletix.app.style.ui.progress2.ProgressView2;

import di.LayoutIds;

import app.di8.BR;

import progress.ViewItem;

public class RecyclerFragmentBindingImpl extends RecyclerFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares the toolbar include at the root view (index 0): layout include_toolbar_default,
        // built from LayoutIds.TOOLBAR_DEFAULT, whose binding lands in slot 3.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
            0
            , new String[] {"include_toolbar_default"}
            , new int[] {3}
            , new int[] {LayoutIds.TOOLBAR_DEFAULT});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ProgressView2 mboundView1;

    /**
     * mapBindings fills four slots: 0 the root ConstraintLayout, 1 the RecyclerView, 2 the
     * ProgressView2, 3 the toolbar binding.
     */
    public RecyclerFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to super counts the observed local fields: items, progress and toolbar.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.bindings.StatusBarViewBinding) bindings[3]
            );
        this.recyclerView.setTag(null);
        this.mboundView1 = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[2];
        this.mboundView1.setTag(null);
        this.constraintLayout.setTag(null);
        // Makes the toolbar a child binding so its rebinds are driven from this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets to the 0x10 bit, which lies in both the items and progress masks, and invalidates the
     * toolbar too, so the next pass covers everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Pending while this binding has any dirty bit or the toolbar has pending work of its own.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; other ids return false and a wrongly typed value fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((legal.license.LicenseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Sets 0x8, which lies in both 0x19 and 0x1a, so the next pass re-reads and re-registers both
     * LiveData of the new model.
     */
    @Override
    public void setViewModel(@Nullable legal.license.LicenseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Hands the owner to the toolbar too, so LiveData inside the include is observed under the
     * same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slots: 0 the items LiveData, 1 the progress LiveData, 2 the toolbar binding; each handler
     * sets its bit only for BR._all and returns true to request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<license.list.LicenseItemModel>>) object, fieldId);
            case 1 :
                return onChangeProgress((androidx.lifecycle.LiveData<ViewItem>) object, fieldId);
            case 2 :
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<license.list.LicenseItemModel>> ItemsLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<ViewItem> ProgressLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * The toolbar bit 0x4 is in neither mask of executeBindings; the toolbar is updated by
     * executeBindingsOn at the end of each pass instead.
     */
    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the bits atomically first; the locals start null, so a skipped branch
     * leaves its value unused.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<license.list.LicenseItemModel> itemsLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.util.List<license.list.LicenseItemModel>> viewModelItems = null;
        ViewItem progressLiveDataGetValue = null;
        legal.license.LicenseViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<ViewItem> androidxLifecycleLiveDataTopicViewModel = null;

        // 0x1b is the union of the items mask 0x19 and the progress mask 0x1a, so the toolbar bit
        // alone skips all reads.
        if ((dirtyFlags & 0x1bL) != 0) {


            // Example: an items change leaves 0x1; 0x1 & 0x19 = 0x1 re-reads the items, while 0x1
            // & 0x1a = 0 leaves progress untouched.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.items
                    viewModelItems = viewModel.getLicenses();
                }
                // Keeps slot 0 observing whatever LiveData the current model returns; without a
                // model the list value stays null.
                updateLiveDataRegistration(0, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.items.getValue()
                    itemsLiveDataGetValue = viewModelItems.getValue();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    androidxLifecycleLiveDataTopicViewModel = viewModel.getState();
                }
                // Slot 1 must stay the progress LiveData, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, androidxLifecycleLiveDataTopicViewModel);


                if (androidxLifecycleLiveDataTopicViewModel != null) {
                    // read viewModel.progress.getValue()
                    progressLiveDataGetValue = androidxLifecycleLiveDataTopicViewModel.getValue();
                }
            }
        }
        // Binds the list only when its inputs changed, passing null when there is no model or the
        // LiveData has no value yet.
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, itemsLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ProgressBindings.bindProgress(this.mboundView1, progressLiveDataGetValue);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set.
        executeBindingsOn(this.toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): items
        flag 1 (0x2L): progress
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
