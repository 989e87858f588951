/*
 * Binds a ShoppingListViewModel to the motion screen. Five LiveData feed an image, a progress
 * view, button and overlay visibility, the product list and the refresh spinner, while button
 * clicks and pull-to-refresh call back into the model. A change to any source or to the model sets
 * a bit in mDirtyFlags, and executeBindings takes and clears those bits and re-applies only the
 * affected sources. The included toolbar is a nested binding that follows this one's lifecycle
 * owner, invalidation and pending state. Listeners are created once in the constructor and
 * attached only on a full rebind.
 */
package app.ui.binding9;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.SmartImageBindings;
import app.binding.SwipeRefreshBindings;
import app.binding.ViewBindingsKt;
import app.bindings.StatusBarViewBinding;
import app.di.shopping.BindingIds;
import app.di.shopping.ViewIds;
import app.inquiry7.ShoppingListViewModel;
import app.shoppinglist.items.ListItemModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;

import kotlin.Unit;

import handlers.ClickHandler;
import lg.CheckedListener;

import java.util.List;

import progress.ViewItem;

import kotlin.jvm.functions.Function0;

public class MotionScreenBindingImpl extends MotionScreenBinding implements ClickHandler.Listener, CheckedListener.CheckedHandler {
    /**
     * Slot 8 under the root is the toolbar include, bound as its own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id: the MotionLayout goes to slot 9 and the card view to slot 10.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Handed to the SwipeRefreshLayout as its refresh action; invoking it reaches
     * onStateTransition.
     */
    private final Function0 mCallback3;
    /**
     * Image view with no public field, taken from slot 7.
     */
    private final SmartImageView mboundView7;
    /**
     * Bits: 1 image URL, 2 state, 4 has-products, 8 product list, 16 toolbar, 32 refreshing, 64
     * model replaced, 128 full rebind. The field is only touched under the lock on this.
     */
    private long mDirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{8}, new int[]{LayoutIds.TOOLBAR_DEFAULT});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.MOTION_LAYOUT, 9);
        sparseIntArray.put(ViewIds.CARD_VIEW, 10);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if bits remain here or the nested toolbar has work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public MotionScreenBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings fills eleven slots, by binding tag or by the ids in sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 128 is set, but each mask below includes 128, so a full pass re-reads every
            // source and reattaches all listeners.
            this.mDirtyFlags = 128L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Tracks the getImageUrl LiveData, registered as field 0. Only a whole-value change
     * (BindingIds.ALL) marks bit 1.
     */
    private boolean onChangeViewModelTitle(LiveData<String> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData<ViewItem> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 2 is the getHasProducts LiveData, so bit 4 drives the visibility of both buttons and
     * the overlay.
     */
    private boolean onChangeViewModelLoading(LiveData<Boolean> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 5 is the getRefreshing LiveData. Its bit is 32, or 1 << 5, just as every bit here is 1
     * << its field id.
     */
    private boolean onChangeViewModelEnabled(LiveData<Boolean> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData<List<ListItemModel>> liveData, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbar(StatusBarViewBinding statusBarViewBinding, int i) {
        if (i == BindingIds.ALL) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field ids match those given to updateLiveDataRegistration; 4 is the included toolbar.
        switch (i) {
            case 0:
                return onChangeViewModelTitle((LiveData) obj, i2);
            case 1:
                return onChangeViewModelState((LiveData) obj, i2);
            case 2:
                return onChangeViewModelLoading((LiveData) obj, i2);
            case 3:
                return onChangeViewModelItems((LiveData) obj, i2);
            case 4:
                return onChangeToolbar((StatusBarViewBinding) obj, i2);
            case 5:
                return onChangeViewModelEnabled((LiveData) obj, i2);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so LiveData inside the toolbar are observed with the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only the view-model variable is accepted; other ids return false.
        if (BindingIds.VIEW_MODEL == i) {
            setViewModel((ShoppingListViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // handlers.ClickHandler.Listener
    public final void onClick(int i, View view) {
        // Id 3 belongs to mCallback1 on the primary button and id 2 to mCallback2 on the secondary
        // button. Other ids do nothing, and so does any click before a model is set.
        if (i != 2) {
            if (i == 3) {
                ShoppingListViewModel shoppingListViewModel = this.viewModel;
                boolean z = shoppingListViewModel != null;
                if (z) {
                    shoppingListViewModel.onPrimaryButtonClicked();
                }
            }
        } else {
            ShoppingListViewModel shoppingListViewModel2 = this.viewModel;
            boolean z2 = shoppingListViewModel2 != null;
            if (z2) {
                shoppingListViewModel2.onSecondaryButtonClicked();
            }
        }
    }

    @Override // lg.CheckedListener.CheckedHandler
    public final Unit onStateTransition(int i) {
        ShoppingListViewModel shoppingListViewModel = this.viewModel;
        boolean z = shoppingListViewModel != null;
        if (z) {
            shoppingListViewModel.onSwipeToRefresh();
            return null;
        }
        return null;
    }

    @Override // app.ui.binding9.MotionScreenBinding
    public void setViewModel(ShoppingListViewModel shoppingListViewModel) {
        // Set before the bit so the requested rebind reads the new model and re-registers all five
        // LiveData to it.
        this.viewModel = shoppingListViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a change that arrives mid-bind for the
            // next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ShoppingListViewModel shoppingListViewModel = this.viewModel;
        List<ListItemModel> items = null;
        boolean refreshing = false;
        ViewItem viewItem = null;
        boolean buttonsVisible = false;
        String imageUrl = null;
        // 239 is every bit except 16, so a toolbar-only change reads nothing here.
        if ((dirtyFlags & 239) != 0) {
            // 193 = 128|64|1. A null model yields a null LiveData, whose registration drops the
            // previous observer.
            if ((dirtyFlags & 193) != 0) {
                LiveData<String> imageUrlLiveData = shoppingListViewModel != null ? shoppingListViewModel.getImageUrl() : null;
                updateLiveDataRegistration(0, imageUrlLiveData);
                if (imageUrlLiveData != null) {
                    imageUrl = imageUrlLiveData.getValue();
                }
            }
            // 194 = 128|64|2.
            if ((dirtyFlags & 194) != 0) {
                LiveData<ViewItem> stateLiveData = shoppingListViewModel != null ? shoppingListViewModel.getViewState() : null;
                updateLiveDataRegistration(1, stateLiveData);
                if (stateLiveData != null) {
                    viewItem = stateLiveData.getValue();
                }
            }
            // 196 = 128|64|4. A missing model or value unboxes to false, which hides the buttons
            // and overlay.
            if ((dirtyFlags & 196) != 0) {
                LiveData<Boolean> visibleLiveData = shoppingListViewModel != null ? shoppingListViewModel.getHasProducts() : null;
                updateLiveDataRegistration(2, visibleLiveData);
                buttonsVisible = ViewDataBinding.safeUnbox(visibleLiveData != null ? visibleLiveData.getValue() : null);
            }
            // 200 = 128|64|8. For example, a list update leaves dirtyFlags at 8, which matches
            // only this mask and 239, so just the adapter is refreshed.
            if ((dirtyFlags & 200) != 0) {
                LiveData<List<ListItemModel>> itemsLiveData = shoppingListViewModel != null ? shoppingListViewModel.getProducts() : null;
                updateLiveDataRegistration(3, itemsLiveData);
                if (itemsLiveData != null) {
                    items = itemsLiveData.getValue();
                }
            }
            // 224 = 128|64|32. A missing value gives false, which stops the spinner.
            if ((dirtyFlags & 224) != 0) {
                LiveData<Boolean> refreshingLiveData = shoppingListViewModel != null ? shoppingListViewModel.getRefreshing() : null;
                updateLiveDataRegistration(5, refreshingLiveData);
                refreshing = ViewDataBinding.safeUnbox(refreshingLiveData != null ? refreshingLiveData.getValue() : null);
            }
        }
        // The callback fields never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 128) != 0) {
            this.primaryButton.setOnClickListener(this.mCallback1);
            this.secondaryButton.setOnClickListener(this.mCallback2);
            SwipeRefreshBindings.setOnRefresh(this.swipeRefresh, this.mCallback3);
        }
        // All three views share one flag, so they appear and disappear together.
        if ((dirtyFlags & 196) != 0) {
            ViewBindingsKt.setVisible(this.primaryButton, buttonsVisible);
            ViewBindingsKt.setVisible(this.secondaryButton, buttonsVisible);
            ViewBindingsKt.setVisible(this.overlay, buttonsVisible);
        }
        if ((dirtyFlags & 193) != 0) {
            SmartImageBindings.setUrl(this.mboundView7, imageUrl);
        }
        if ((dirtyFlags & 194) != 0) {
            ProgressBindings.bindProgress(this.progressView, viewItem);
        }
        if ((dirtyFlags & 200) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 224) != 0) {
            SwipeRefreshBindings.setRefreshing(this.swipeRefresh, refreshing);
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private MotionScreenBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots: 0 container, 1 swipe layout, 2 list, 3 overlay, 4 secondary button, 5 primary
        // button, 6 progress, 7 image, 8 toolbar, 9 and 10 found by id. The 6 local fields match
        // ids 0 to 5.
        super(dataBindingComponent, view, 6, (MaterialButton) objArr[5], (MaterialButton) objArr[4], (View) objArr[3], (MaterialCardView) objArr[10], (MotionLayout) objArr[9], (ProgressView2) objArr[6], (ConstraintLayout) objArr[0], (RecyclerView) objArr[2], (SwipeRefreshLayout) objArr[1], (StatusBarViewBinding) objArr[8]);
        // All bits are set at first; invalidateAll narrows them to 128, which covers every mask.
        this.mDirtyFlags = -1L;
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ((MotionScreenBinding) this).overlay.setTag(null);
        SmartImageView smartImageView = (SmartImageView) objArr[7];
        this.mboundView7 = smartImageView;
        smartImageView.setTag(null);
        ((MotionScreenBinding) this).progressView.setTag(null);
        ((MotionScreenBinding) this).container.setTag(null);
        ((MotionScreenBinding) this).recyclerView.setTag(null);
        ((MotionScreenBinding) this).swipeRefresh.setTag(null);
        // Makes this binding the container of the toolbar binding.
        setContainedBinding(((MotionScreenBinding) this).toolbar);
        // Stores this binding on the root so bind can find it.
        setRootTag(view);
        // These ids are what onClick switches on: 2 goes with the secondary button, and 3 below
        // goes with the primary.
        this.mCallback2 = new ClickHandler(this, 2);
        this.mCallback1 = new ClickHandler(this, 3);
        // Id 1 is passed to onStateTransition, which ignores it.
        this.mCallback3 = new CheckedListener(this, 1);
        invalidateAll();
    }
}
