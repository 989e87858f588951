/*
 * Binds a ProductsFoundViewModel to a pull-to-refresh product list. Its view-state, product and
 * loading LiveData drive a progress view, the RecyclerView and the refresh spinner, and pulling
 * the list calls the model's refresh. Changes set bits in mDirtyFlags, and executeBindings takes
 * and clears them, applying only the affected sources before running the included toolbar's
 * bindings. The toolbar follows this binding's lifecycle owner, invalidation and pending state.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.StatusBarViewBinding;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.SwipeRefreshBindings;
import app.di.shopping.BindingIds;
import app.shoppinglist.items.ListItemModel;
import productsfound.ProductsFoundViewModel;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;

import kotlin.Unit;

import lg.CheckedListener;

import java.util.List;

import progress.ViewItem;

import kotlin.jvm.functions.Function0;

public class RecyclerSwipeBindingImpl extends RecyclerSwipeBinding implements CheckedListener.CheckedHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Refresh action handed to the SwipeRefreshLayout; invoking it reaches onStateTransition.
     */
    private final Function0 mCallback1;
    /**
     * Bits: 1 view state, 2 products, 4 toolbar, 8 loading, 16 model replaced, 32 full rebind.
     * Where a local field exists, its bit is 1 << its field id, and the field is accessed only
     * under the lock on this.
     */
    private long mDirtyFlags;
    private final ProgressView2 mboundView3;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        // Slot 4 under the root is the toolbar include, bound as its own binding.
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{4}, new int[]{LayoutIds.TOOLBAR_DEFAULT});
        // No views are mapped by id here.
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if bits remain here or the nested toolbar has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public RecyclerSwipeBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Five slots: 0 container, 1 swipe layout, 2 list, 3 progress view, 4 toolbar.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is enough because every mask in executeBindings includes it.
            this.mDirtyFlags = 32L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Only whole-value changes (BindingIds.ALL) mark the bit; other property ids are reported as
     * not handled.
     */
    private boolean onChangeViewModelState(LiveData<ViewItem> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData<List<ListItemModel.ProductItemModel>> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(StatusBarViewBinding statusBarViewBinding, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Ids match those passed to updateLiveDataRegistration; 2 is the included toolbar.
        switch (i) {
            case 0:
                return onChangeViewModelState((LiveData) obj, i2);
            case 1:
                return onChangeViewModelItems((LiveData) obj, i2);
            case 2:
                return onChangeToolbar((StatusBarViewBinding) obj, i2);
            case 3:
                return onChangeViewModelLoading((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar's LiveData are observed with the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only the view-model variable is known; any other id returns false.
        if (BindingIds.VIEW_MODEL == i) {
            setViewModel((ProductsFoundViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // lg.CheckedListener.CheckedHandler
    public final Unit onStateTransition(int i) {
        ProductsFoundViewModel productsFoundViewModel = this.viewModel;
        boolean z = productsFoundViewModel != null;
        if (z) {
            productsFoundViewModel.onSwipeToRefresh();
            return null;
        }
        return null;
    }

    @Override // app.ui.binding9.RecyclerSwipeBinding
    public void setViewModel(ProductsFoundViewModel productsFoundViewModel) {
        // Written before the bit so the requested rebind reads this model and re-registers all
        // three LiveData.
        this.viewModel = productsFoundViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes that arrive mid-bind for the next
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ProductsFoundViewModel productsFoundViewModel = this.viewModel;
        List<ListItemModel.ProductItemModel> items = null;
        ViewItem viewItem = null;
        boolean refreshing = false;
        // 59 excludes only bit 4, so a toolbar-only change reads nothing here.
        if ((dirtyFlags & 59) != 0) {
            if ((dirtyFlags & 49) != 0) {
                // 49 = 32|16|1. A null model yields a null LiveData, whose registration drops the
                // old observer.
                LiveData<ViewItem> stateLiveData = productsFoundViewModel != null ? productsFoundViewModel.getViewStateLive() : null;
                updateLiveDataRegistration(0, stateLiveData);
                if (stateLiveData != null) {
                    viewItem = stateLiveData.getValue();
                }
            }
            if ((dirtyFlags & 50) != 0) {
                // 50 = 32|16|2; items stays null if the model or value is missing.
                LiveData<List<ListItemModel.ProductItemModel>> itemsLiveData = productsFoundViewModel != null ? productsFoundViewModel.getProductsLive() : null;
                updateLiveDataRegistration(1, itemsLiveData);
                if (itemsLiveData != null) {
                    items = itemsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                // 56 = 32|16|8. For example, when loading turns true, dirtyFlags is 8, so only
                // this read and setRefreshing run and the spinner shows. A null value gives false.
                LiveData<Boolean> refreshingLiveData = productsFoundViewModel != null ? productsFoundViewModel.getLoadingLive() : null;
                updateLiveDataRegistration(3, refreshingLiveData);
                refreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? refreshingLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 50) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 49) != 0) {
            ProgressBindings.bindProgress(this.mboundView3, viewItem);
        }
        if ((dirtyFlags & 56) != 0) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, refreshing);
        }
        // The callback is final, so it is attached only on a full rebind.
        if ((dirtyFlags & 32) != 0) {
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, this.mCallback1);
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private RecyclerSwipeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 4 local fields match the onFieldChange ids 0 to 3.
        super(dataBindingComponent, view, 4, (RecyclerView) objArr[2], (ConstraintLayout) objArr[0], (SwipeRefreshLayout) objArr[1], (StatusBarViewBinding) objArr[4]);
        // All bits are set at first; invalidateAll below narrows them to 32, which covers every
        // mask.
        this.mDirtyFlags = -1L;
        ((RecyclerSwipeBinding) this).recyclerView.setTag(null);
        ProgressView2 progressView2 = (ProgressView2) objArr[3];
        this.mboundView3 = progressView2;
        progressView2.setTag(null);
        ((RecyclerSwipeBinding) this).container.setTag(null);
        ((RecyclerSwipeBinding) this).swipeRefresh.setTag(null);
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(((RecyclerSwipeBinding) this).toolbar);
        setRootTag(view);
        // Id 1 is passed to onStateTransition, which does not check it.
        this.mCallback1 = new CheckedListener(this, 1);
        invalidateAll();
    }
}
