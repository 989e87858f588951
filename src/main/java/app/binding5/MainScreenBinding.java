/*
 * Drives the main screen from a LandeVanViewModel: progress state goes to the progress view, month
 * items to a RecyclerView, an inquiry flag decides whether the expert fab include is visible, and
 * the model's expert fab handler is passed into that include. Changes flow in through
 * setScreenModel and the observed LiveData and include callbacks, each of which only sets dirty
 * bits under the object lock. executeBindings snapshots the bits, re-reads just the inputs whose
 * masks match and updates the matching views, then runs both included bindings. Lifecycle owner,
 * invalidation and pending checks are forwarded to the toolbar and expert fab includes.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.limits.MonthItemModel;
import app.bindings.CardTextBinding;
import app.bindings.StatusBarViewBinding;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.di12.AppEnvironment;
import app.di12.StateCodes;
import app.di8.BR;
import landevan.LandeVanViewModel;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;
import fab.expert.ExpertFab;
import progress.ViewItem;

import java.util.List;

/**
 * Binds the main screen layout to a LandeVanViewModel. Dirty bits: 1 header LiveData, 2
 * toolbar include, 4 month items, 8 expert fab include, 0x10 loading state, 0x20 view model
 * replaced, 0x40 full rebind.
 */
public class MainScreenBinding extends BaseMainScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Filled from binding slot 3 and written only by bindProgress in executeBindings.
     */
    @NonNull
    private final ProgressView2 progressView;
    private long mDirtyFlags;

    static {
        // Seven binding slots: the container in slot 0 includes the toolbar layout (slot 4) and
        // the expert fab layout (slot 5).
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default", "include_expert_fab"}, new int[]{
                4, 5}, new int[]{
                LayoutIds.include_toolbar_default, LayoutIds.include_expert_fab});
        sViewsWithIds = new SparseIntArray();
        // The secondary list is found by its view id and placed in slot 6.
        sViewsWithIds.put(AppEnvironment.secondaryList, 6);
    }

    public MainScreenBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, matching the cases of onFieldChange and the bit each one
        // sets.
        super(bindingComponent, root, 5,
                (RecyclerView) bindings[6],
                (View) bindings[2],
                (CardTextBinding) bindings[5],
                (RecyclerView) bindings[1],
                (ConstraintLayout) bindings[0],
                (StatusBarViewBinding) bindings[4]);
        // Overwritten by invalidateAll below with 0x40 alone.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        setContainedBinding(this.includeExpertFab);
        this.progressView = (ProgressView2) bindings[3];
        this.progressView.setTag(null);
        this.recyclerView.setTag(null);
        this.root.setTag(null);
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if this binding or either include still has work, checked in that order.
        if (this.includeToolbar.hasPendingBindings()) {
            return true;
        }
        return this.includeExpertFab.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x40, which every mask in executeBindings contains,
            // so the next pass redoes everything.
            this.mDirtyFlags = 64L;
        }
        this.includeToolbar.invalidateAll();
        this.includeExpertFab.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 2 and 4 are the LiveData registered in executeBindings; 1 and 3 are the toolbar
        // and expert fab includes.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((LiveData) object, fieldId);
            case 1:
                return onChangeToolbarModel((StatusBarViewBinding) object, fieldId);
            case 2:
                return onChangeItems((LiveData) object, fieldId);
            case 3:
                return onChangeExpertFabModel((CardTextBinding) object, fieldId);
            case 4:
                return onChangeLoadingState((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(LiveData<ViewItem> liveData, int fieldId) {
        // Only STATE_NONE is treated as a change; any other field id returns false and does not
        // trigger a rebind.
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarModel(StatusBarViewBinding altModel, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(LiveData<List<MonthItemModel>> liveData, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpertFabModel(CardTextBinding altModel, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
        this.includeExpertFab.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object altModel) {
        // Only viewModel belongs to this layout. Returning false tells the caller the variable
        // is not handled here.
        if (BR.viewModel == variableId) {
            setScreenModel((LandeVanViewModel) altModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setScreenModel(@Nullable LandeVanViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 makes the next pass re-read every LiveData and the fab handler from the new
            // model.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(StateCodes.STATE_LIMIT);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Defaults used when the screen model or its values are null: false hides the fab include,
        // and the nulls go to the progress and list bindings.
        boolean loadingStateGetVALUE = false;
        Boolean loadingStateGet = null;
        List<MonthItemModel> itemsGet = null;
        ViewItem progress = null;
        ExpertFab model = null;
        // Read and cleared atomically so bits set during this pass are kept for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LandeVanViewModel screen = this.mViewModel;
        // 0x75 covers every bit that needs a model read; a toolbar (2) or fab include (8) change
        // alone skips straight to running the includes.
        if ((dirtyFlags & 0x75L) != 0L) {
            // Example: the header LiveData fires, bits = 1; 1 & 0x61 is non-zero but 1 & 0x64 and
            // 1 & 0x70 are zero, so only the progress state is re-read and rebound.
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData<ViewItem> screenState = screen != null ? screen.getProgressState() : null;
                updateLiveDataRegistration(0, screenState);
                progress = screenState != null ? screenState.getValue() : null;
            }
            // The fab handler is not observed; it is re-read only when the model is replaced or on
            // a full rebind, and stays null when there is no model.
            if ((dirtyFlags & 0x60L) != 0L && screen != null) {
                model = screen.getExpertFabHandler();
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<List<MonthItemModel>> items = screen != null ? screen.getMonthItems() : null;
                updateLiveDataRegistration(2, items);
                itemsGet = items != null ? items.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                // safeUnbox turns a null LiveData value into false.
                LiveData<Boolean> loading = screen != null ? screen.isInquiryEnabled() : null;
                updateLiveDataRegistration(4, loading);
                loadingStateGet = loading != null ? loading.getValue() : null;
                loadingStateGetVALUE = ViewDataBinding.safeUnbox(loadingStateGet);
            }
        }
        // Only set on the initial binding pass
        if ((dirtyFlags & 0x40L) != 0L) {
            ViewBindingsKt.setVisible(this.root, false);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            // Visibility follows the inquiry flag on every 0x70 pass, so a missing model or value
            // hides the fab.
            ViewBindingsKt.setVisible(this.includeExpertFab.getRoot(), loadingStateGetVALUE);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // Runs only on 0x60, so the include keeps its old handler until the model is replaced.
            this.includeExpertFab.setViewModel(model);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            ProgressBindings.bindProgress(this.progressView, progress);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            RecyclerBindings.updateItems(this.recyclerView, itemsGet);
        }
        // Both includes are executed on each pass, even when no bit here was set.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
        ViewDataBinding.executeBindingsOn(this.includeExpertFab);
    }
}
