/*
 * Binds the purchase overview screen to a PurchaseOverviewViewModel. Its purchases LiveData feeds
 * recyclerView through RecyclerBindings.updateItems, and its state LiveData drives the
 * ProgressView2 in slot 5 through ProgressBindings.bindProgress. Both LiveData are registered as
 * local fields 0 and 1, so a change reaches onFieldChange, sets that field's dirty bit and
 * schedules executeBindings. That pass rebinds only the side whose bit, or the view-model or full
 * bit, is set. The included toolbar binding is invalidated, checked for pending work, bound and
 * given the lifecycle owner together with this one; without a lifecycle owner the LiveData updates
 * are not observed.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.di8.BR;
import app.purchase4.PurchaseOverviewViewModel;
import app.receipt.ListItemModel;
import de.braletix.app.R;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;
import progress.ViewItem;

/**
 * The purchase overview (fragment_purchase_overview): the view model's purchases fill the list, its
 * state the progress view over it.
 */
public class PurchaseOverviewFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 root, 1 column, 2 toolbar (included in the column), 3 list, 4 second list, 5
        // progress view.
        sIncludes = new IncludedLayouts(6);
        // The include sits in slot 1, the column, and its binding is placed in slot 2.
        sIncludes.setIncludes(1
            , new String[] {"include_toolbar_default"}
            , new int[] {2}
            , new int[] {LayoutIds.TOOLBAR_DEFAULT});
        sViewsWithIds = new SparseIntArray();
        // These two lists carry no binding expressions, so mapBindings finds them by id and puts
        // them in slots 3 and 4.
        sViewsWithIds.put(R.id.recyclerView, 3);
        sViewsWithIds.put(R.id.purchasesRecyclerView, 4);
    }

    @NonNull
    public final FrameLayout rootPurchases;
    @NonNull
    public final StatusBarViewBinding toolbarContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView purchasesRecyclerView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ProgressView2 mboundView5;

    @Nullable
    protected PurchaseOverviewViewModel mViewModel;

    public PurchaseOverviewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PurchaseOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 purchases, 1 state, 2 toolbar.
        super(bindingComponent, root, 3);
        this.rootPurchases = (FrameLayout) bindings[0];
        this.rootPurchases.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarContainer = (StatusBarViewBinding) bindings[2];
        // This links the toolbar binding to this one as its container.
        setContainedBinding(this.toolbarContainer);
        this.recyclerView = (RecyclerView) bindings[3];
        this.purchasesRecyclerView = (RecyclerView) bindings[4];
        this.mboundView5 = (ProgressView2) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit, part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        // The toolbar is invalidated too, so a full rebind reaches the included layout as well.
        this.toolbarContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if either this binding or the toolbar has dirty bits.
        return this.toolbarContainer.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PurchaseOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PurchaseOverviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both masks of executeBindings, so a new view model rereads and
            // re-registers both LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PurchaseOverviewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those given to updateLiveDataRegistration and setContainedBinding.
        if (fieldId != BR._all) {
            // Only whole-value changes count, and a LiveData change is reported as BR._all.
            return false;
        }
        synchronized(this) {
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    // Bit 0x4 is in neither mask, so a pass started by the toolbar only runs
                    // executeBindingsOn for it.
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<ListItemModel> viewModelPurchasesGetValue = null;
        LiveData<List<ListItemModel>> viewModelPurchases = null;
        ViewItem viewModelStateGetValue = null;
        LiveData<ViewItem> viewModelState = null;
        PurchaseOverviewViewModel viewModel = mViewModel;

        // 0x19 is purchases 0x1 plus viewModel 0x8 plus full 0x10; a state change alone (0x2)
        // does not resubmit the list.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.purchases
                viewModelPurchases = viewModel.getPurchases();
            }
            // Registration runs even with null, which drops the observer on a previous view
            // model's purchases.
            updateLiveDataRegistration(0, viewModelPurchases);
            if (viewModelPurchases != null) {
                // The value can still be null before anything is posted, and that null is passed
                // on to updateItems.
                viewModelPurchasesGetValue = viewModelPurchases.getValue();
            }
        }
        // 0x1a is state 0x2 plus viewModel 0x8 plus full 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                viewModelStateGetValue = viewModelState.getValue();
            }
        }
        // Example: a purchases change alone gives 0x1; 0x1 & 0x19 is 0x1, so the list is
        // resubmitted, while 0x1 & 0x1a is 0, so the progress view is left alone.
        if ((dirtyFlags & 0x19L) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, viewModelPurchasesGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ProgressBindings.bindProgress(this.mboundView5, viewModelStateGetValue);
        }
        // The toolbar is bound after this layout on every pass, whichever bits were set.
        executeBindingsOn(this.toolbarContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.purchases
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): toolbarContainer
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
