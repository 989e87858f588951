/*
 * Drives the available-stores search views from an AvailableStoresViewModel: its state, search
 * flag, store list and empty-state flag feed the progress view, the title and card visibility and
 * the list, while the included toolbar keeps its own binding. Change sources (onFieldChange,
 * setViewModel, invalidateAll) only set bits in dirtyFlags. executeBindings takes a snapshot of
 * them and re-reads and rewrites only the selected parts, moving each LiveData observer to
 * whatever the model currently returns. Construction maps seven views, links the toolbar and
 * invalidates all of them for a first full pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

import app.bindings.StatusBarViewBinding;
import app.binding.ids.BindingIds;
import storelist.StoreItemModel;
import storesearch.available.AvailableStoresViewModel;
import progress.ViewItem;

public class SearchScreenBindingImpl extends SearchScreenBinding  {

    /**
     * Set in the static block: the toolbar layout is included into slot 5 and one view id is
     * looked up into slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ProgressView2 progress;

    // bits 0-4: observed fields, bit 5: viewModel, bit 6: full rebind
    private long dirtyFlags = -1L;

    public SearchScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot order: 0 container, 1 card, 2 title, 3 list, 4 progress, 5 toolbar include, 6
        // search view by id; the private constructor depends on it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Also true while the toolbar binding is pending, so callers waiting on this binding wait for
     * the toolbar too.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return  true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is part of every read mask, so this one bit forces all reads and writes; the
            // toolbar is invalidated on its own right after.
            dirtyFlags = 64L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Slots 0, 1, 3 and 4 are the LiveData registered in executeBindings (getState,
        // getHasSearchLive, getStoresLiveData, isEmptyState); slot 2 is the toolbar; any other
        // slot returns false.
        switch(localFieldId) {
            case 0: {
                return onStateChanged((LiveData<ViewItem>) object, fieldId);
            }
            case 1: {
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onToolbarChanged((StatusBarViewBinding) object, fieldId);
            }
            case 3: {
                return onItemsChanged((LiveData<List<StoreItemModel>>) object, fieldId);
            }
            case 4: {
                return onHintChanged((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    /**
     * The handlers ignore every fieldId except BindingIds.a and set one bit each: 0x1 state, 0x2
     * search flag, 0x4 toolbar, 0x8 stores, 0x10 empty state.
     */
    private boolean onStateChanged(LiveData<ViewItem> State, int fieldId) {
        if (fieldId == BindingIds.a) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(StatusBarViewBinding Toolbar, int fieldId) {
        if (fieldId == BindingIds.a) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(LiveData<List<StoreItemModel>> Items, int fieldId) {
        if (fieldId == BindingIds.a) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> Loading, int fieldId) {
        if (fieldId == BindingIds.a) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(LiveData<Boolean> Hint, int fieldId) {
        if (fieldId == BindingIds.a) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The toolbar gets the same owner so its own LiveData observation follows this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The value for BindingIds.d must be an AvailableStoresViewModel or null, or the cast throws;
     * every other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.d == variableId) {
            setViewModel((AvailableStoresViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AvailableStoresViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x20 appears in every read mask, so swapping the model refreshes all four values on
        // the next pass.
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.d);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed in one locked step; bits set during the view updates survive
        // for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<storelist.StoreItemModel> itemsValue = null;
        progress.ViewItem stateValue = null;
        boolean hintValue = false;
        storesearch.available.AvailableStoresViewModel viewModel = this.viewModel;
        boolean loadingValue = false;
        androidx.lifecycle.LiveData<progress.ViewItem> liveDataState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataLoading = null;
        androidx.lifecycle.LiveData<java.util.List<storelist.StoreItemModel>> liveDataItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataHint = null;

        // A change of the toolbar bit alone (0x4) is not in 0x7b, so no LiveData is read for it.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // A null model leaves this LiveData null; registering null then removes the
                    // slot 0 observer of any previous model.
                    if (viewModel != null) {
                        // read viewModel.getState()
                        liveDataState = viewModel.getState();
                    }
                updateLiveDataRegistration(0, liveDataState);


                if (liveDataState != null) {
                    // read viewModel.getState().getValue()
                    stateValue = liveDataState.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasSearch()
                        liveDataLoading = viewModel.getHasSearchLive();
                    }
                updateLiveDataRegistration(1, liveDataLoading);


                // A null Boolean becomes false through safeUnbox.
                if (liveDataLoading != null) {
                    // read viewModel.getHasSearch().getValue()
                    loadingValue = safeUnbox(liveDataLoading.getValue());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStores()
                        liveDataItems = viewModel.getStoresLiveData();
                    }
                // Uses slot 3 because slot 2 is taken by the toolbar.
                updateLiveDataRegistration(3, liveDataItems);


                if (liveDataItems != null) {
                    // read viewModel.getStores().getValue()
                    itemsValue = liveDataItems.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEmptyState()
                        liveDataHint = viewModel.isEmptyState();
                    }
                updateLiveDataRegistration(4, liveDataHint);


                if (liveDataHint != null) {
                    // read viewModel.getEmptyState().getValue()
                    hintValue = safeUnbox(liveDataHint.getValue());
                }
            }
        }
        // Writes follow all reads and reuse the read masks; e.g. a search-flag change (0x2) passes
        // only the 0x62 check, so only the title's visibility is set.
        if ((dirtyFlags & 0x61L) != 0) {

            ProgressBindings.bindProgress(this.progress, stateValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            ViewBindingsKt.setVisible(this.title, loadingValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            ViewBindingsKt.setVisible(this.card, hintValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            RecyclerBindings.updateItems(this.list, itemsValue);
        }
        // Lets the toolbar apply its own pending changes on every pass.
        executeBindingsOn(toolbar);
    }
    private SearchScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
            , (MaterialTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (SearchView) bindings[6]
            , (MaterialCardView) bindings[1]
            , (RecyclerView) bindings[3]
            , (StatusBarViewBinding) bindings[5]
            );
        // Kept privately because the base class has no field for it; tags used during mapping are
        // cleared before root is tagged with this binding.
        this.progress = (ProgressView2) bindings[4];
        this.progress.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.list.setTag(null);
        // Makes this binding the container of the included toolbar binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        // Dirty flags change from -1 to 0x40 and the first full pass is scheduled.
        invalidateAll();
    }

    static {
        // Slot 0 (the root container) includes include_toolbar_default, bound into slot 5; the
        // view with id ViewIds.k is mapped into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"},new int[] {5},new int[] {di.LayoutIds.includeToolbarDefault});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.binding.ids.ViewIds.k, 6);
    }
}
