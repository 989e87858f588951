/*
 * Binds an InstructionViewModel to the base_data views: its items LiveData fills the RecyclerView,
 * its state LiveData drives the progress view, and the included toolbar binding is executed on
 * every pass. Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind;
 * executeBindings later snapshots those bits and re-reads just the sources they mark. Flag access
 * is synchronized on the binding, so changes that arrive during a pass land in the next one.
 */
package app.ui.binding8;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.instructions2.InstructionStepItem;
import app.di8.BR;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;

import instruction.InstructionViewModel;

import java.util.List;

import progress.ViewItem;

public class BaseDataBindingImpl extends BaseDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots; slot 0, the root, includes include_toolbar_default, whose binding
        // lands in slot 3. No view is looked up by id alone, so the id map stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{3}, new int[]{ LayoutIds.include_toolbar_default });
        sViewsWithIds = null;
    }
    // views
    private final ProgressView2 progressView; 

    public BaseDataBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills a 4-element array: 0 root, 1 list, 2
        // progress view, 3 header binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BaseDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed, with ids matching onFieldChange: 0 the items LiveData,
        // 1 the state LiveData, 2 the header binding.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[1]
            , (app.bindings.StatusBarViewBinding) bindings[3]
            );
        this.progressView = (ProgressView2) bindings[2]; 
        // Clears the binding tags left by inflation now that the views are mapped.
        this.progressView.setTag(null);
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.headerView);
        setRootTag(root);
        // Schedules the first full bind; until it runs the views show their layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 alone forces every source to be re-read,
                // because it is inside both the 0x19 and 0x1a masks in executeBindings.
                dirtyFlags = 0x10L;
        }
        // The header keeps its own dirty flags, so it is invalidated separately.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, because it is executed from this binding's pass.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return tells the framework this binding needs a rebind; unknown ids fall through
        // to false.
        switch (localFieldId) {
            case 0 : // uiData.items
                return onListChanged((LiveData<List<InstructionStepItem>>) object, fieldId);
            case 1 : // uiData.state
                return onStateChanged((LiveData<ViewItem>) object, fieldId);
            case 2 : // headerView
                return onHeaderChanged((app.bindings.StatusBarViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onListChanged(LiveData<List<InstructionStepItem>> liveData, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onStateChanged(LiveData<ViewItem> liveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(StatusBarViewBinding binding, int fieldId) {
        // Bit 0x4 appears in no executeBindings mask; the header is brought up to date through
        // executeBindingsOn instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData-backed bindings observe the same owner.
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // uiData is the only variable this binding accepts; any other id returns false.
        if (BR.uiData == variableId) {
            setUiData((InstructionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiData(InstructionViewModel uiData) {
        this.uiData = uiData;
        synchronized(this) {
            // Bit 0x8 lies in both read masks, so a new view model re-reads items and state and
            // moves both LiveData registrations onto it.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.uiData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; bits another thread sets after this point survive for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InstructionViewModel uiData = this.uiData;
        LiveData<List<InstructionStepItem>> uiDataItems = null;
        java.util.List<app.instructions2.InstructionStepItem> listItems = null;
        LiveData<ViewItem> uiDataState = null;
        progress.ViewItem stateItems = null;

        // 0x1b covers items, state, uiData and all. A state-only change (0x2) enters here, skips
        // the items block because 0x2 & 0x19 is 0, and re-reads only the state.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (uiData != null) {
                        // read uiData.items
                        uiDataItems = uiData.getItems();
                    }
                    // Called even with null, which drops any registration left from an earlier
                    // view model.
                    updateLiveDataRegistration(0, uiDataItems);


                    if (uiDataItems != null) {
                        // read uiData.items.getValue()
                        listItems = uiDataItems.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (uiData != null) {
                        // read uiData.state
                        uiDataState = uiData.getState();
                    }
                    updateLiveDataRegistration(1, uiDataState);


                    if (uiDataState != null) {
                        // read uiData.state.getValue()
                        stateItems = uiDataState.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // stateItems is null when there is no uiData or no state value yet, and it is passed
            // through as is.
            ProgressBindings.bindProgress(this.progressView, stateItems);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            RecyclerBindings.updateItems(this.itemList, listItems);
        }
        // Runs on every pass whatever the flags are, so header changes get applied even though bit
        // 0x4 guards nothing here.
        executeBindingsOn(this.headerView);
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiData.items
        flag 1 (0x2L): uiData.state
        flag 2 (0x4L): headerView
        flag 3 (0x8L): uiData
        flag 4 (0x10L): null
    flag mapping end*/
}
