/*
 * Drives a progress view and its container from an ActivationScannerViewModel. The state LiveData
 * is handed to ProgressBindings.bindProgress, and the loading LiveData shows or hides the
 * container. setViewModel, invalidateAll and the two change handlers set bits in mDirtyFlags.
 * executeBindings takes and clears those bits, re-reading and re-observing only the sources whose
 * bits are set. No layout is included, so there is no child binding to forward calls to.
 */
package app.ui.bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;
import app.permission.ActivationScannerViewModel;
import de.braletix.app.style.ui.progress2.ProgressView2;
import loyalty2.BindingVariables;
import progress.ViewItem;

public class ProgressFrameBindingImpl extends ProgressFrameBinding {

    /**
     * There are no includes and no id lookups; all three slots are found by binding tags.
     */
    private static final IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;

    /**
     * Slot 2, kept in this class rather than in the base class.
     */
    private final ProgressView2 progressView;

    /**
     * Bits: 0x1 state, 0x2 loading, 0x4 view model, 0x8 full refresh.
     */
    private long mDirtyFlags = -1L;

    public ProgressFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private ProgressFrameBindingImpl(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // Two observed slots: 0 for the state LiveData and 1 for the loading LiveData.
        super(bindingComponent, root, 2, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[1]);
        progressView = (ProgressView2) bindings[2];
        progressView.setTag(null);
        rootLayout.setTag(null);
        progressContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both 0xd and 0xe, so a full refresh re-reads both sources.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((ActivationScannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ActivationScannerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x4 is in both masks too, so a new view model re-registers both LiveData sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgress((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeVisibility((LiveData<Boolean>) object, fieldId);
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

    private boolean onChangeVisibility(LiveData<Boolean> Visibility, int fieldId) {
        if (fieldId == BindingVariables.ANY_FIELD) {
            synchronized (this) {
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
        ActivationScannerViewModel viewModel = this.viewModel;
        boolean viewModelVisible = false;
        ViewItem viewModelCameraItem = null;

        // 0xf covers every bit. For example, a loading change sets 0x2, and 0x2 & 0xd is 0. Only
        // the 0xe blocks run, toggling the container while the progress view is left alone.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                // read viewModel != null ? viewModel.getState() : null
                LiveData<ViewItem> stateLive = ((viewModel) != (null)) ? viewModel.getState() : null;
                // Re-registering slot 0 follows the view model's current LiveData; null leaves the
                // slot unobserved.
                updateLiveDataRegistration(0, stateLive);
                viewModelCameraItem = ((stateLive) != (null)) ? stateLive.getValue() : null;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                // read viewModel != null ? viewModel.isLoading() : null
                LiveData<Boolean> stateLoadingState = ((viewModel) != (null)) ? viewModel.isLoading() : null;
                updateLiveDataRegistration(1, stateLoadingState);
                // A null view model, LiveData or value unboxes to false, which hides the
                // container.
                viewModelVisible = safeUnbox(((stateLoadingState) != (null)) ? stateLoadingState.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // viewModelCameraItem is null when the view model, its LiveData or the value is
            // missing; bindProgress receives it as is.
            ProgressBindings.bindProgress(progressView, viewModelCameraItem);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingsKt.setVisible(progressContainer, viewModelVisible);
        }
    }
}
