/*
 * Keeps a progress view and a surrounding frame in step with a scanner view model. setViewModel
 * and the LiveData change callbacks set bits in mDirtyFlags and request a rebind. executeBindings
 * later reads and clears those bits to decide which views to refresh. Bit 0x1 marks the
 * scanner-state LiveData, 0x2 the flash LiveData, 0x4 a new view model and 0x8 a full
 * invalidation. The masks 0xd and 0xe each combine one LiveData bit with the view-model and full
 * bits, so the scanner state drives the progress view and the flash value drives the frame's
 * visibility.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;
import app.di8.BR;
import app.modules.BindingVariables;
import de.braletix.app.style.ui.progress2.ProgressView2;
import instore.finder.ui.GarbeNiaScannerViewModel;
import progress.ViewItem;

public class ProgressViewBinding extends FrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Binder Dirty Flags
    private long mDirtyFlags = -1L;

    // View references
    private final ProgressView2 progressView;

    public ProgressViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views from the layout into an array, which the private
        // constructor casts: index 0 is the root, 1 the frame and 2 the progress view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProgressViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[0],
                (FrameLayout) bindings[1]);

        progressView = (ProgressView2) bindings[2];
        // Clears the view tag that mapBindings used to locate this view.
        progressView.setTag(null);

        this.root.setTag(null);

        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reached through onFieldChange slot 0. Only a BR._all notification, which is how a LiveData
     * change is reported, marks the progress bit, and returning true makes the base class request
     * a rebind.
     */
    private boolean onChangeProgressState(LiveData<ViewItem> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoading(LiveData<Boolean> data, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which also replaces the initial -1. 0x8 alone is enough
            // because both refresh masks, 0xd and 0xe, include it.
            mDirtyFlags = 0x8L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressState((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((GarbeNiaScannerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GarbeNiaScannerViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        GarbeNiaScannerViewModel viewModel = this.viewModel;
        boolean state = false;
        androidx.lifecycle.LiveData<Boolean> flashOn = null;
        androidx.lifecycle.LiveData<ViewItem> progressState = null;
        ViewItem item = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8, so the scanner state is re-read when it changed, when the view
            // model was replaced or on full invalidation. A flash-only change (0x2) gives 0x2 &
            // 0xd = 0 and skips this branch.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    progressState = viewModel.getScannerState();
                }
                // Points slot 0 at the current LiveData. With a null view model it passes null,
                // which drops the earlier observation, and item stays null.
                updateLiveDataRegistration(0, progressState);
                if (progressState != null) item = progressState.getValue();
            }

            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    flashOn = viewModel.getFlashOn();
                }
                updateLiveDataRegistration(1, flashOn);
                // safeUnbox turns a missing or null Boolean into false, so with no view model
                // setVisible receives false.
                state = ViewDataBinding.safeUnbox(flashOn != null ? flashOn.getValue() : null);
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            ProgressBindings.bindProgress(progressView, item);
        }

        // Example: after setViewModel the flags are 0x4. 0x4 & 0xe is non-zero, so visibility is
        // set from the new flash value, and 0x4 & 0xd also rebinds the progress view.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingsKt.setVisible(frame, state);
        }
    }

}
