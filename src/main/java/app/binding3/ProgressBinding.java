/*
 * Concrete binding that shows a ClaimIdViewModel's progress: the view state LiveData drives the
 * progress view and the scanning LiveData shows or hides the container. setViewModel,
 * invalidateAll and the LiveData callbacks routed by onFieldChange set bits in dirtyFlags under
 * the object's lock. requestRebind later leads to executeBindings, which clears the bits and
 * updates only the views whose inputs changed. The constructor ends with invalidateAll so the
 * first pass binds every view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;
import claimid.ui.ClaimIdViewModel;
import de.braletix.app.style.ui.progress2.ProgressView2;
import progress.ViewItem;
import app.di8.BR;

public class ProgressBinding extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ProgressView2 progressView;

    // 0x1: view state, 0x2: loading flag, 0x4: view model, 0x8: invalidate all
    private long dirtyFlags = -1L;

    public ProgressBinding(DataBindingComponent bindingComponent, View root) {
        // Three view slots: 0 and 1 go to the ContentBinding constructor as root layout and
        // container, and 2 is the progress view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ProgressBinding(DataBindingComponent bindingComponent, View root,
                            Object[] bindings) {
        // 2 is the number of observed LiveData fields, matching ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.FrameLayout) bindings[1]
        );
        this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[2];
        // Clears the tags mapBindings used to find these views; setRootTag then links this binding
        // to the root view.
        this.progressView.setTag(null);
        this.root.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed: bit 0x8 alone is enough because both masks in executeBindings
            // include it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeType) {
        // Ids match the registration slots in executeBindings, where 0 is the view state LiveData
        // and 1 the scanning LiveData; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((LiveData<ViewItem>) object, fieldChangeType);
            case 1 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldChangeType);
        }
        return false;
    }

    private boolean onStateChanged(LiveData<ViewItem> state, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> isLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel(((ClaimIdViewModel) variable));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ClaimIdViewModel viewModel) {
        // Bit 0x4 is in both masks, so the next pass reads both LiveData objects from the new
        // model and moves the observers over to them.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Because the flags are cleared under the lock, a change that arrives during binding
            // sets fresh bits and gets its own pass.
            this.dirtyFlags = 0;
        }
        LiveData<ViewItem> state = null;
        LiveData<Boolean> isLoading = null;
        ViewItem state1 = null;
        Boolean loading = null;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers state, view model or full refresh. For example, a state emission sets
            // only 0x1, so this branch runs and the 0xe loading branch is skipped.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    state = viewModel.getViewStateLive();
                }
                // track state to dirty flags
                updateLiveDataRegistration(0, state);
                if (state != null) {
                    state1 = state.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    isLoading = viewModel.getScanningLive();
                }
                // track loading flag to dirty flags
                updateLiveDataRegistration(1, isLoading);
                if (isLoading != null) {
                    loading = isLoading.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ProgressBindings.bindProgress(this.progressView, state1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox turns a null flag, from a missing model or a LiveData with no value yet,
            // into false.
            ViewBindingsKt.setVisible(this.container, ViewDataBinding.safeUnbox(loading));
        }
    }
}
