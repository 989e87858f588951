/*
 * Binds the purchase detail screen. The view model's purchases LiveData fills the RecyclerView
 * through RecyclerBindings.updateItems, and its state LiveData drives the progress view through
 * ProgressBindings.bindProgress; an included toolbar binding is driven alongside. Setting the view
 * model, a LiveData emission reported to onFieldChange, or invalidateAll each sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and refreshes only the views whose mask matches. Each pass re-reads both LiveData from the
 * current view model and registers them again, so the observation follows a new view model.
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
import app.navigation2.PurchaseDetailViewModel;
import app.receipt.OrderItemModel;
import de.braletix.app.R;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;
import progress.ViewItem;

/**
 * The purchase detail (fragment_purchase_detail): the view model's receipt rows fill the list, its
 * state the progress view over it.
 */
public class PurchaseDetailFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 root, 1 column, 2 toolbar (included in the column), 3 list, 4 progress view.
        sIncludes = new IncludedLayouts(5);
        // Marks slot 1 as the parent of an included layout whose binding fills slot 2, so
        // bindings[2] arrives as a binding object rather than a plain view.
        sIncludes.setIncludes(1
            , new String[] {"include_toolbar_default"}
            , new int[] {2}
            , new int[] {LayoutIds.TOOLBAR_DEFAULT});
        sViewsWithIds = new SparseIntArray();
        // The list is found by its view id rather than a binding tag and stored in slot 3, where
        // the constructor casts it.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }

    @NonNull
    public final FrameLayout rootPurchaseDetail;
    @NonNull
    public final StatusBarViewBinding toolbarContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ProgressView2 mboundView4;

    @Nullable
    protected PurchaseDetailViewModel mViewModel;

    /**
     * mapBindings walks the inflated tree and returns the five objects in slot order; a slot
     * holding the wrong type fails the private constructor's cast with ClassCastException.
     */
    public PurchaseDetailFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchaseDetailFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 purchases, 1 state, 2 toolbar.
        super(bindingComponent, root, 3);
        this.rootPurchaseDetail = (FrameLayout) bindings[0];
        this.rootPurchaseDetail.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbarContainer = (StatusBarViewBinding) bindings[2];
        // Links the toolbar binding to this one as its container, so the two are handled as parent
        // and child.
        setContainedBinding(this.toolbarContainer);
        this.recyclerView = (RecyclerView) bindings[3];
        this.mboundView4 = (ProgressView2) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Leaves only the full bit set, so the first executeBindings matches every mask, reads
        // both LiveData and binds every view.
        invalidateAll();
    }

    /**
     * Earlier pending bits are replaced, not kept. The toolbar binding is invalidated too, so one
     * call refreshes the whole screen.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-rebind bit, part of every mask in executeBindings.
            mDirtyFlags = 0x10L;
        }
        this.toolbarContainer.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any bit of this binding is set; otherwise the answer comes from the toolbar
     * binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return this.toolbarContainer.hasPendingBindings();
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id. A value that is not a
     * PurchaseDetailViewModel throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PurchaseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8 makes the next pass re-read both LiveData from the new view model. With null, that
     * pass gives null to the list and the progress view, and registers no LiveData in slots 0 and
     * 1.
     */
    public void setViewModel(@Nullable PurchaseDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public PurchaseDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards the owner so the toolbar binding observes under the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those given to updateLiveDataRegistration and setContainedBinding.
        if (fieldId != BR._all) {
            // Any fieldId other than BR._all leaves the flags untouched.
            return false;
        }
        synchronized(this) {
            // Example: a state emission arrives as local field 1 and sets 0x2; returning true lets
            // the base class schedule a rebind. The toolbar's bit 0x4 is matched by no mask in
            // executeBindings, because executeBindingsOn runs the toolbar on every pass.
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next rebind instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<OrderItemModel> viewModelPurchasesGetValue = null;
        LiveData<List<OrderItemModel>> viewModelPurchases = null;
        ViewItem viewModelStateGetValue = null;
        LiveData<ViewItem> viewModelState = null;
        // Read once into a local, so both blocks work from the same view model.
        PurchaseDetailViewModel viewModel = mViewModel;

        // 0x19 is purchases 0x1 plus viewModel 0x8 plus full 0x10; a state change alone (0x2)
        // does not resubmit the list.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                // read viewModel.purchases (the receipt rows)
                viewModelPurchases = viewModel.getPurchases();
            }
            // Slot 0 here must match case 0 in onFieldChange; with a null view model nothing is
            // registered in that slot.
            updateLiveDataRegistration(0, viewModelPurchases);
            if (viewModelPurchases != null) {
                viewModelPurchasesGetValue = viewModelPurchases.getValue();
            }
        }
        // 0x1a is state 0x2 plus viewModel 0x8 plus full 0x10.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Slot 1 pairs with case 1 in onFieldChange, which sets the state bit 0x2.
            updateLiveDataRegistration(1, viewModelState);
            if (viewModelState != null) {
                viewModelStateGetValue = viewModelState.getValue();
            }
        }
        // Example: a purchases emission sets 0x1. Since 0x1 & 0x19 is nonzero the list is updated,
        // while 0x1 & 0x1a is zero, so the progress view keeps its state.
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when the view model, its LiveData or the LiveData's value is null.
            RecyclerBindings.updateItems(this.recyclerView, viewModelPurchasesGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ProgressBindings.bindProgress(this.mboundView4, viewModelStateGetValue);
        }
        // The toolbar binding runs its own pending bindings on every pass, whatever this binding's
        // dirty bits are.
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
