/*
 * Concrete binding that keeps the craft list screen in step with an ExpertViewModel. Three
 * LiveData sources from the view model are observed in registration slots 0, 1 and 2: the list, a
 * progress state and a Boolean. Each change sets one dirty bit and requests a rebind.
 * executeBindings then reads only the values whose bits are set and pushes them to the
 * RecyclerView and the progress view. The dirtyFlags word is shared state guarded by
 * synchronized(this), so observers and setters can mark work while a bind pass clears it.
 */
package app.binding6;

import app.di8.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.advice.di.ViewIds;
import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.favorite.state.ListItem;
import progress.ViewItem;

import de.braletix.app.style.ui.progress2.ProgressView2;

import expert.ui.ExpertViewModel;

import java.util.List;

public class CraftListBindingImpl extends CraftListBinding {

    private static final IncludedLayouts sIncludes;

    /**
     * Views that have an id but no binding expression are found by id and stored at the given
     * index of the mapped array; progress_view fills slot 3.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ProgressView2 progressView;

    /**
     * Bit layout: 1 list, 2 progress state, 4 Boolean LiveData, 8 view model, 16 full invalidate.
     * The -1 start value is replaced by 16 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progress_view, 3);
    }

    public CraftListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CraftListBindingImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(bindingComponent, root, 3, (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ComposeView) bindings[3]
        );
        recyclerView.setTag((Object) null);
        progressView = (ProgressView2) bindings[2];
        progressView.setTag((Object) null);
        containerLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onListChanged(LiveData<List<ListItem>> liveData, int fieldId) {

        // Only a whole-value change (BR._all) marks the bit. Any other field id is ignored, and
        // returning false tells the caller that no rebind is needed.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStatusChanged(LiveData<ViewItem> liveData, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {

        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone is enough: every mask tested in
            // executeBindings includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject1, int fieldId) {
        // index is the slot that was passed to updateLiveDataRegistration: 0 is the list, 1 the
        // progress state and 2 the Boolean.
        switch (index) {

            case 2:
                return onLoadingChanged((LiveData<Boolean>) localFieldObject1, fieldId);
            case 1:
                return onStatusChanged((LiveData<ViewItem>) localFieldObject1, fieldId);
            case 0:
                return onListChanged((LiveData<List<ListItem>>) localFieldObject1, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ExpertViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(ExpertViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every mask tested in executeBindings, so a new view model rereads the
            // title and re-registers all three LiveData slots.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        List<ListItem> expertList = null;
        boolean isListVisible = false;
        int titleResId = 0;
        ExpertViewModel expertViewModel;
        ViewItem expertProgressState = null;

        // Reading and clearing the flags in one locked step means a change that arrives during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        expertViewModel = this.viewModel;

        long state0Flag = dirtyFlags & 31L;
        if (state0Flag != 0L) {
            // 25 is 16|8|1, so the list is read after a full invalidate, a new view model or a
            // list change. For example, if only the progress state emitted, flags are 2, 2&25 is
            // 0, and the list is left alone.
            if ((dirtyFlags & 25L) != 0L) {
                LiveData<List<ListItem>> expertListLiveData = null;
                if (expertViewModel != null) {
                    expertListLiveData = expertViewModel.getExpertListLiveData();
                }
                // Moves observation of slot 0 to the current LiveData; passing null drops the old
                // observer, so a null view model stops list updates.
                updateLiveDataRegistration(0, expertListLiveData);
                if (expertListLiveData != null) {
                    expertList = expertListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 26L) != 0L) {
                LiveData<ViewItem> welraRioLiveData = null;
                if (expertViewModel != null) {
                    welraRioLiveData = expertViewModel.getWelraRioLiveData();
                }
                updateLiveDataRegistration(1, welraRioLiveData);
                if (welraRioLiveData != null) {
                    expertProgressState = welraRioLiveData.getValue();
                }
            }
            if ((dirtyFlags & 24L) != 0L) {
                if (expertViewModel != null) {
                    titleResId = expertViewModel.getTitleResId();
                }
            }
            if ((dirtyFlags & 28L) != 0L) {
                LiveData<Boolean> inquiryEnabledLiveData = null;
                if (expertViewModel != null) {
                    inquiryEnabledLiveData = expertViewModel.getInquiryEnabledLiveData();
                }
                updateLiveDataRegistration(2, inquiryEnabledLiveData);
                // safeUnbox turns a null value or a missing LiveData into false, so setVisible
                // receives false until a true value arrives.
                isListVisible = ViewDataBinding.safeUnbox(inquiryEnabledLiveData != null ? inquiryEnabledLiveData.getValue() : null);
            }
        }

        if ((dirtyFlags & 24L) != 0L) {
            RecyclerBindings.scrollToPosition(recyclerView, titleResId);
        }
        if ((dirtyFlags & 25L) != 0L) {
            RecyclerBindings.updateItems(recyclerView, expertList);
        }
        if ((dirtyFlags & 28L) != 0L) {
            ViewBindingsKt.setVisible(recyclerView, isListVisible);
        }
        if ((dirtyFlags & 26L) != 0L) {
            ProgressBindings.bindProgress(progressView, expertProgressState);
        }
    }
}
