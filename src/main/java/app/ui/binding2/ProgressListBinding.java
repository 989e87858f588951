/*
 * Binds a thread overview screen to a ThreadOverviewViewModel by observing the view model's state
 * and thread list LiveData and feeding them to the progress view and the RecyclerView. mDirtyFlags
 * holds bit 1 for state, 2 for the included toolbar, 4 for the thread list, 8 for a new view model
 * and 16 for a full rebind, and each view update runs only when one of its bits is set. The
 * toolbar include shares the lifecycle owner and is rebound at the end of each pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.bindings.StatusBarViewBinding;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.di8.BR;
import app.thread.list.ThreadItemModel;
import app.thread.list.ThreadOverviewViewModel;
import di.LayoutIds;

public class ProgressListBinding extends FragmentThreadOverviewBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // There are four binding slots; the toolbar include sits inside view 0 and its binding
        // goes to slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"include_toolbar_default"},
                new int[]{3},
                new int[]{LayoutIds.include_toolbar_default});

        // No views are found by id alone.
        VIEW_ID_MAP = null;
    }

    /**
     * Taken from binding slot 2.
     */
    private final ProgressView2 progressView;

    private long mDirtyFlags = -1L;

    public ProgressListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
                INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar rebind also counts as pending here.
        if (includeToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies in masks 29, 25 and 28, so it alone reruns every block.
            mDirtyFlags = 16L;
        }
        includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId,
                               final Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Unknown ids return false, and a value of the wrong type fails with a
            // ClassCastException.
            setViewModel((ThreadOverviewViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        // The slot ids match the updateLiveDataRegistration calls: 0 is state and 2 is threads,
        // while slot 1 is the toolbar. Returning true lets ViewDataBinding schedule the rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeData((androidx.lifecycle.LiveData<progress.ViewItem>) object, fieldId);
            }
            case 1: {
                return onChangeProgress((app.bindings.StatusBarViewBinding) object, fieldId);
            }
            case 2: {
                return onChangeList((androidx.lifecycle.LiveData<java.util.List<app.thread.list.ThreadItemModel>>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Sets bit 2 for a change in the toolbar; other field ids return false.
     */
    private boolean onChangeProgress(final StatusBarViewBinding LocalFieldObject,
                                     final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4 reruns only the list update (mask 28).
     */
    private boolean onChangeList(final LiveData<java.util.List<ThreadItemModel>> LocalFieldObject,
                                 final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 reruns only the progress update (mask 25).
     */
    private boolean onChangeData(final LiveData<progress.ViewItem> LocalFieldObject,
                                 final int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar's own LiveData observed with the same owner.
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable final ThreadOverviewViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25 and 28, so a new view model re-reads both LiveData sources
            // and registers them again.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps changes made during the pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.thread.list.ThreadOverviewViewModel viewModel = mViewModel;
        java.util.List<app.thread.list.ThreadItemModel> viewModelThreadsValue = null;
        androidx.lifecycle.LiveData<java.util.List<app.thread.list.ThreadItemModel>> viewModelThreads = null;
        progress.ViewItem viewModelStateValue = null;
        androidx.lifecycle.LiveData<progress.ViewItem> viewModelState = null;

        // Example: when the thread list emits, the flags are 4; 4 & 25 is 0 and 4 & 28 is 4, so
        // only the list is re-read and sent to the RecyclerView.
        if ((dirtyFlags & 29L) != 0) {


            if ((dirtyFlags & 25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                }
                // Registers in slot 0 whatever state LiveData the current view model returns, or
                // null when there is no view model.
                this.updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 28L) != 0) {


                if (viewModel != null) {
                    // read viewModel.threads
                    viewModelThreads = viewModel.getThreads();
                }
                // Slot 2 is for the thread list.
                this.updateLiveDataRegistration(2, viewModelThreads);


                if (viewModelThreads != null) {
                    // read viewModel.threads.getValue()
                    viewModelThreadsValue = viewModelThreads.getValue();
                }
            }
        }
        if ((dirtyFlags & 25L) != 0) {

            // A null view model or an unset state passes null.
            ProgressBindings.bindProgress(this.progressView, viewModelStateValue);
        }
        if ((dirtyFlags & 28L) != 0) {

            // A null view model or an unset thread LiveData passes a null list.
            RecyclerBindings.updateItems(this.recyclerView, viewModelThreadsValue);
        }
        // The toolbar's bindings run after this binding's own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    private ProgressListBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                                final Object[] bindings) {
        // A local field count of 3 covers slots 0 to 2. The binding slots are 0 container, 1 list,
        // 2 progress view and 3 toolbar.
        super(bindingComponent, root, 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (app.bindings.StatusBarViewBinding) bindings[3]
        );
        this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[2];
        this.progressView.setTag(null);
        this.container.setTag(null);
        this.recyclerView.setTag(null);
        // Links the toolbar binding to this one as its container.
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        // Schedules the first full bind with bit 16.
        invalidateAll();
    }

}
