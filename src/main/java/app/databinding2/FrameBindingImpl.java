/*
 * Binds a scanner view model to a progress view and to the frame's visibility. Two LiveData values
 * are observed: the scanner state feeds ProgressBindings.bindProgress, and the flashlight flag
 * toggles the frame through setVisible. Setting the model, a LiveData change or invalidateAll sets
 * bits in dirtyFlags and requests a rebind. executeBindings then refreshes only the views whose
 * masks match those bits.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;

import de.braletix.app.style.ui.progress2.ProgressView2;

import ids.VariableIds;
import progress.ViewItem;
import promotion.activation2.PromotionActivationScannerViewModel;

public class FrameBindingImpl extends FrameBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 scanner-state LiveData (field 0), 0x2 flashlight LiveData (field 1), 0x4 new view
     * model, 0x8 full refresh; touched only under synchronized(this).
     */
    private long dirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit, which lies in both masks (0xd and 0xe), so both views are
            // rebound on the next pass.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onLoadingChanged(LiveData<Boolean> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onDataChanged(LiveData<ViewItem> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int branch) {
        switch (localFieldId) {
            case 0: {
                return onDataChanged((LiveData) data, branch);
            }
            case 1: {
                return onLoadingChanged((LiveData) data, branch);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
        if (VariableIds.viewModel == variableId) {
            setViewModel((PromotionActivationScannerViewModel)variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setViewModel(PromotionActivationScannerViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PromotionActivationScannerViewModel viewModel = this.mViewModel;
        LiveData<Boolean> data1 = null;
        boolean loadingValue = false;
        ViewItem dataState1State = null;
        LiveData<ViewItem> data2 = null;
        // 0xf is the union of the two masks below, so a pass with no relevant bit skips reading
        // the model entirely.
        if ((dirtyFlags & 0xf) != 0) {

            // 0xd means a scanner change, a new model or a full refresh. Example: a flashlight
            // change sets only 0x2. 0x2 & 0xd is 0, so the scanner LiveData is not re-read and the
            // progress view is left alone, while 0x2 & 0xe is 2, so the frame visibility is
            // recomputed.
            if ((dirtyFlags & 0xd) != 0) {
                if (viewModel != null) {
                    data2 = viewModel.getScannerState();
                }
                // Registering null when no model is set removes the observer of the previous
                // model's LiveData.
                updateLiveDataRegistration(0, data2);


                if (data2 != null) {
                    dataState1State = data2.getValue();
                }
            }

            if ((dirtyFlags & 0xe) != 0) {
                if (viewModel != null) {
                    data1 = viewModel.getFlashlightOn();
                }
                updateLiveDataRegistration(1, data1);


                // safeUnbox turns a null Boolean, from a missing model or an unset LiveData, into
                // false, so setVisible then receives false.
                loadingValue = safeUnbox((data1) != null ? data1.getValue() : null);
            }
        }
        if ((dirtyFlags & 0xd) != 0) {
            ProgressBindings.bindProgress(this.progressView, dataState1State);
        }
        if ((dirtyFlags & 0xe) != 0) {
            ViewBindingsKt.setVisible(this.frame, loadingValue);
        }
    }

    private FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the onFieldChange cases. mapBindings filled three slots: 0
        // container, 1 frame, 2 progress view.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[1]
            );
        // All bits are set here until invalidateAll, at the end, replaces them with the
        // full-refresh bit.
        this.dirtyFlags = -1;
        this.progressView = (ProgressView2) bindings[2];
        this.progressView.setTag(null);
        this.container.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // No includes and no views found by id alone: all three views are found through their
        // binding tags.
        includedLayouts = null;
        viewIdMap = null;
    }
    // views
    private final ProgressView2 progressView;
    public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }
}
