/*
 * Binds the store map panel to a view model. A content LiveData drives the progress view, a
 * floor-selection LiveData the floor button, and a store-name LiveData a chip whose click opens a
 * sales deeplink. setViewModel and LiveData callbacks set bits in mDirtyFlags (0x1 content, 0x2
 * floor, 0x4 name, 0x8 toolbar, 0x10 view model, 0x20 full invalidation) and request a rebind.
 * executeBindings snapshots and clears the bits and refreshes each view whose mask matches. The
 * included toolbar binding follows along in pending checks, invalidation, lifecycle owner and
 * every execution.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.chip.Chip;

import app.bindings.StatusBarViewBinding;
import di.LayoutIds;
import fab.expert.FloorFabKt;
import app.binding.ProgressBindings;
import app.di8.BR;
import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;
import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.fab.FloorLevel;
import de.braletix.app.style.ui.map.StoreMapView;
import de.braletix.app.style.ui.progress2.ProgressView2;
import androidx.databinding.adapters.TextViewBindingAdapter;
import pelneno.PelneNoViewModel;
import listeners.ClickHandler;
import progress.ViewItem;

public class StoreMapPanelBinding extends StoreMapBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 root, 1 chip, 2 floor button, 3 progress, 4 included toolbar binding, 5
        // map. The root at index 0 includes the toolbar layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"include_toolbar_default"},
                new int[]{4},
                new int[]{LayoutIds.toolbarLayout});
        sViewsWithIds = new SparseIntArray();
        // The map has no binding tag, so it is found by id and placed at index 5.
        sViewsWithIds.put(InstoreSectionMapIds.mapView, 5);
    }

    /**
     * Attached to the chip only on a full invalidation. onClick reads viewModel at click time, so
     * the listener never needs replacing.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    private final Chip chip;
    private final ProgressView2 progressView;
    // Binder Dirty Flags
    private long mDirtyFlags = -1L;

    public StoreMapPanelBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private StoreMapPanelBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 4 observed slots, one for each onFieldChange case.
        super(bindingComponent, root, 4,
                (FloorFloatingActionButton) bindings[2],
                (ConstraintLayout) bindings[0],
                (StoreMapView) bindings[5],
                (StatusBarViewBinding) bindings[4]);
        this.fab.setTag(null);
        this.chip = (Chip) bindings[1];
        this.chip.setTag(null);
        this.progressView = (ProgressView2) bindings[3];
        this.progressView.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // ClickHandler forwards clicks to onClick with id 1, which onClick does not inspect.
        this.clickListener = new ClickHandler(this, 1);
        // Called after every field is set, because it touches toolbarBinding and schedules the
        // first pass.
        invalidateAll();
    }

    private boolean onChangeProgressState(LiveData<ViewItem> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFabState(LiveData<FloorLevel> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(LiveData<String> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in no mask in executeBindings. A toolbar change only leads to the
     * executeBindingsOn call for the toolbar at the end of the pass.
     */
    private boolean onChangeToolbar(StatusBarViewBinding data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings, so this forces a complete refresh,
            // including attaching the chip listener.
            mDirtyFlags = 0x20L;
        }
        this.toolbarBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressState((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeFabState((LiveData<FloorLevel>) object, fieldId);
            case 2:
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 3:
                return onChangeToolbar((StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the toolbar's LiveData observations follow the same lifecycle.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model id is accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((PelneNoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int _internalCallbackClickLocId, android.view.View view0) {
        // With no view model set, a chip click is ignored.
        PelneNoViewModel __viewModel = viewModel;
        if (null != __viewModel) {
            __viewModel.openSalesDeeplink();
        }
    }

    @Override
    public void setViewModel(@Nullable PelneNoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 appears in 0x31, 0x32, 0x34 and 0x30, so a new view model re-reads all three
            // LiveData and rebinds the floor button listener.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Cleared under the lock, so changes arriving during this pass schedule another one
            // instead of being lost.
            mDirtyFlags = 0;
        }

        // field viewModel.progressState
        LiveData<ViewItem> viewModelProgressStateData = null;
        // field viewModel.currentFloor
        LiveData<FloorLevel> viewModelFabStateData = null;
        // field viewModel.pageTitle
        LiveData<String> viewModelTitleData = null;
        // field viewModel
        PelneNoViewModel viewModel = this.viewModel;
        // field viewModelProgressStateData.getValue()
        ViewItem viewModelProgressStateDataValue = null;
        // field viewModelFabStateData.getValue()
        FloorLevel viewModelFabStateDataValue = null;
        // field viewModelTitleData.getValue()
        String viewModelTitleDataValue = null;

        // 0x37 matches any LiveData bit (0x1, 0x2, 0x4) or the view-model or full bit, and each
        // inner test narrows to one LiveData. Example: a floor change alone gives 0x2, which
        // matches 0x32 but not 0x31 or 0x34, so only the floor button is updated.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProgressState()
                    viewModelProgressStateData = viewModel.getContent();
                }
                // Passing null when there is no view model drops the old observation, and the
                // progress view then gets a null value.
                updateLiveDataRegistration(0, viewModelProgressStateData);

                if (viewModelProgressStateData != null) {
                    // read viewModel.getProgressState().getValue()
                    viewModelProgressStateDataValue = viewModelProgressStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCurrentFloor()
                    viewModelFabStateData = viewModel.getFloorSelection();
                }
                updateLiveDataRegistration(1, viewModelFabStateData);

                if (viewModelFabStateData != null) {
                    // read viewModel.getCurrentFloor().getValue()
                    viewModelFabStateDataValue = viewModelFabStateData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPageTitle()
                    viewModelTitleData = viewModel.getStoreName();
                }
                updateLiveDataRegistration(2, viewModelTitleData);

                if (viewModelTitleData != null) {
                    // read viewModel.getPageTitle().getValue()
                    viewModelTitleDataValue = viewModelTitleData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            FloorFabKt.bindCurrentFloor(this.fab, viewModelFabStateDataValue);
        }
        // Depends only on the view model object, not on its LiveData values.
        if ((dirtyFlags & 0x30L) != 0) {

            FloorFabKt.bindListener(this.fab, viewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            this.chip.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.chip, viewModelTitleDataValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ProgressBindings.bindProgress(this.progressView, viewModelProgressStateDataValue);
        }
        // Runs on every pass whatever dirtyFlags holds, so toolbar changes are applied here.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
