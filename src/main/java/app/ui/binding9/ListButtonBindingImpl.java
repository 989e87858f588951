/*
 * Binds an AvailabilityViewModel to the list screen: the model's state, list and empty-status
 * LiveData feed a progress view, the RecyclerView and the button's enabled flag. Each LiveData
 * change or model swap sets a bit in mDirtyFlags. The framework later calls executeBindings, which
 * takes and clears those bits and re-reads only the sources whose bits are set. The included
 * toolbar is a nested binding whose lifecycle owner, invalidation and pending state follow this
 * one, and button clicks come back through onClick to the model.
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

import app.availability.AvailabilityItem;
import app.bindings.StatusBarViewBinding;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.di.shopping.BindingIds;
import app.di.shopping.ViewIds;
import app.link.AvailabilityViewModel;

import com.google.android.material.button.MaterialButton;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;

import handlers.ClickHandler;

import java.util.List;

import progress.ViewItem;

public class ListButtonBindingImpl extends ListButtonBinding implements ClickHandler.Listener {
    /**
     * Tells mapBindings that tag slot 4 under the root is the toolbar include, which becomes its
     * own binding.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by binding tag; the spacer lands in slot 5 of the mapped
     * array.
     */
    private static final SparseIntArray sViewsWithIds;
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 1 state, 2 list, 4 toolbar, 8 getIsEmpty LiveData, 16 model replaced, 32 full rebind.
     * Each of the first four equals 1 << its local field id, and the field is read and written
     * only under the lock on this.
     */
    private long mDirtyFlags;
    private final ProgressView2 mboundView3;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{4}, new int[]{LayoutIds.TOOLBAR_DEFAULT});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.SPACER_VIEW, 5);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding still has bits set or the nested toolbar has work of its own.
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

    public ListButtonBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings walks the view tree and fills an array of six slots indexed by the tag
        // numbers in the layout.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 32 is set, but every mask in executeBindings includes 32, so all views are
            // rebound and the click listener is attached again.
            this.mDirtyFlags = 32L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    /**
     * Marks the state bit only for a whole-value change (BindingIds.ALL); any other property id is
     * reported as not handled.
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

    private boolean onChangeViewModelItems(LiveData<List<AvailabilityItem>> liveData, int i) {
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
        // Passed on so LiveData bound inside the toolbar are observed with the same owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Only the view-model variable is known here; any other id returns false so the caller can
        // tell nothing was applied.
        if (BindingIds.VIEW_MODEL == i) {
            setViewModel((AvailabilityViewModel) obj);
            return true;
        }
        return false;
    }

    @Override // handlers.ClickHandler.Listener
    public final void onClick(int i, View view) {
        AvailabilityViewModel availabilityViewModel = this.viewModel;
        boolean z = availabilityViewModel != null;
        if (z) {
            availabilityViewModel.onClearCacheClick();
        }
    }

    @Override // app.ui.binding9.ListButtonBinding
    public void setViewModel(AvailabilityViewModel availabilityViewModel) {
        // The field is written before the bit so the rebind requested below reads the new model
        // and re-registers all three LiveData against it.
        this.viewModel = availabilityViewModel;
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
            // Bits are copied and cleared under the lock, so a change arriving while views update
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AvailabilityViewModel availabilityViewModel = this.viewModel;
        List<AvailabilityItem> items = null;
        ViewItem viewItem = null;
        boolean buttonEnabled = false;
        // 59 is every bit except 4, so a toolbar-only change skips all reads here and only the
        // toolbar rebinds at the end.
        if ((dirtyFlags & 59) != 0) {
            // 49 = 32|16|1. A null model gives a null LiveData, and registering null drops the old
            // observer.
            if ((dirtyFlags & 49) != 0) {
                LiveData<ViewItem> stateLiveData = availabilityViewModel != null ? availabilityViewModel.getState() : null;
                updateLiveDataRegistration(0, stateLiveData);
                if (stateLiveData != null) {
                    viewItem = stateLiveData.getValue();
                }
            }
            // 50 = 32|16|2. For example, if only the list changed, dirtyFlags is 2, so this block
            // runs and the state and empty-status blocks do not.
            if ((dirtyFlags & 50) != 0) {
                LiveData<List<AvailabilityItem>> itemsLiveData = availabilityViewModel != null ? availabilityViewModel.getAvailabilities() : null;
                updateLiveDataRegistration(1, itemsLiveData);
                if (itemsLiveData != null) {
                    items = itemsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 56) != 0) {
                // 56 = 32|16|8. A missing model or value unboxes to false, leaving the button
                // disabled.
                LiveData<Boolean> enabledLiveData = availabilityViewModel != null ? availabilityViewModel.getIsEmpty() : null;
                updateLiveDataRegistration(3, enabledLiveData);
                buttonEnabled = ViewDataBinding.safeUnbox(enabledLiveData != null ? enabledLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 50) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 49) != 0) {
            ProgressBindings.bindProgress(this.mboundView3, viewItem);
        }
        if ((dirtyFlags & 56) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        // The listener is a final field, so it is attached only on a full rebind, not on model or
        // data changes.
        if ((dirtyFlags & 32) != 0) {
            this.button.setOnClickListener(this.mCallback1);
        }
        // Runs the toolbar's pending bindings in the same pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    private ListButtonBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slots: 0 container, 1 list, 2 button, 3 progress view, 4 toolbar, 5 spacer. The 4 is the
        // count of observed local fields, ids 0 to 3 in onFieldChange.
        super(dataBindingComponent, view, 4, (View) objArr[5], (RecyclerView) objArr[1], (ConstraintLayout) objArr[0], (MaterialButton) objArr[2], (StatusBarViewBinding) objArr[4]);
        // Starts with all bits set; invalidateAll below narrows this to 32, which still covers
        // every mask.
        this.mDirtyFlags = -1L;
        ((ListButtonBinding) this).recyclerView.setTag(null);
        // The progress view has no public field, so it is kept here for executeBindings.
        ProgressView2 progressView2 = (ProgressView2) objArr[3];
        this.mboundView3 = progressView2;
        progressView2.setTag(null);
        ((ListButtonBinding) this).container.setTag(null);
        ((ListButtonBinding) this).button.setTag(null);
        // Makes this binding the container of the toolbar binding so the toolbar's rebinds are
        // coordinated through it.
        setContainedBinding(((ListButtonBinding) this).toolbar);
        // Stores this binding on the root so bind can find it later.
        setRootTag(view);
        // Callback id 1 routes clicks back into onClick.
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
}
