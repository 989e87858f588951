/*
 * Keeps the store search views in step with a ChangeStoreViewModel: four LiveData values from the
 * model drive the progress view, the visibility of the title and the card, and the store list,
 * while the included toolbar runs its own binding. onFieldChange, setViewModel and invalidateAll
 * only set bits in dirtyFlags. executeBindings later takes those bits and redoes just the reads
 * and view updates they select, re-registering LiveData observers as it reads. The constructor
 * maps seven views, links the toolbar as a contained binding and invalidates everything so the
 * first pass binds all views.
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
import app.destination.ChangeStoreViewModel;
import progress.ViewItem;

public class SearchFragmentBindingImpl extends SearchFragmentBinding  {

    /**
     * Filled in by the static block: the root includes the toolbar layout into slot 5, and one
     * view id maps to slot 6.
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

    public SearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 container, 1 card, 2 title, 3 list, 4 progress, 5 toolbar include, 6
        // search view found by id; the private constructor casts them in this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Pending while any local bit is set, including the -1 start value, or while the toolbar
     * binding has work of its own.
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
            // Assigns rather than ORs: 0x40 is in every read mask, so all four values are re-read;
            // the toolbar bit 0x4 can be dropped because the toolbar is invalidated directly next.
            dirtyFlags = 64L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration slots in executeBindings: 0 state, 1
        // getQueryEmpty, 3 getStores, 4 getHasEmptyState; 2 is the toolbar; any other id reports
        // no change.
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
     * Each handler reacts only to fieldId BindingIds.a and sets its own bit (state 0x1,
     * query-empty 0x2, toolbar 0x4, stores 0x8, empty-state 0x10); returning true makes the base
     * class request a rebind.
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
     * Passes the owner on so the toolbar's LiveData is observed under the same lifecycle as this
     * binding's.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BindingIds.d is accepted, and its value must be a ChangeStoreViewModel or null or the
     * cast throws; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.d == variableId) {
            setViewModel((ChangeStoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ChangeStoreViewModel viewModel) {
        this.viewModel = viewModel;
        // Bit 0x20 sits in all four read masks, so the next pass re-reads every LiveData from the
        // new model; then observers of this binding hear of the change, and a pass is scheduled.
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.d);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<storelist.StoreItemModel> itemsValue = null;
        progress.ViewItem stateValue = null;
        boolean hintValue = false;
        app.destination.ChangeStoreViewModel viewModel = this.viewModel;
        boolean loadingValue = false;
        androidx.lifecycle.LiveData<progress.ViewItem> liveDataState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataLoading = null;
        androidx.lifecycle.LiveData<java.util.List<storelist.StoreItemModel>> liveDataItems = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> liveDataHint = null;

        // 0x7b is every bit except the toolbar's 0x4, so a toolbar-only change skips all reads.
        // Each inner mask is one source bit plus 0x20 and 0x40, e.g. 0x61 = state | viewModel |
        // full rebind.
        if ((dirtyFlags & 0x7bL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null view model the LiveData stays null, the value keeps its default,
                    // and registering null below drops any earlier observer in slot 0.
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
                        // read viewModel.getQueryEmpty()
                        liveDataLoading = viewModel.getQueryEmpty();
                    }
                updateLiveDataRegistration(1, liveDataLoading);


                // safeUnbox turns a null Boolean, such as a LiveData with no value yet, into
                // false.
                if (liveDataLoading != null) {
                    // read viewModel.getQueryEmpty().getValue()
                    loadingValue = safeUnbox(liveDataLoading.getValue());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStores()
                        liveDataItems = viewModel.getStores();
                    }
                updateLiveDataRegistration(3, liveDataItems);


                if (liveDataItems != null) {
                    // read viewModel.getStores().getValue()
                    itemsValue = liveDataItems.getValue();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHasEmptyState()
                        liveDataHint = viewModel.getHasEmptyState();
                    }
                updateLiveDataRegistration(4, liveDataHint);


                if (liveDataHint != null) {
                    // read viewModel.getHasEmptyState().getValue()
                    hintValue = safeUnbox(liveDataHint.getValue());
                }
            }
        }
        // Views are written only after all reads, each under the same mask as its read; e.g. flags
        // 0x8 from onItemsChanged pass only the 0x68 checks, so just the list is updated.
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
        // Runs on every pass, whatever bits were set, so the toolbar can apply its own pending
        // changes.
        executeBindingsOn(toolbar);
    }
    private SearchFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of local observable slots handled by onFieldChange.
        super(bindingComponent, root, 5
            , (MaterialTextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (SearchView) bindings[6]
            , (MaterialCardView) bindings[1]
            , (RecyclerView) bindings[3]
            , (StatusBarViewBinding) bindings[5]
            );
        // The progress view has no public field, so it is held here; clearing the mapping tags on
        // bound views and tagging root lets the library find this binding from root later.
        this.progress = (ProgressView2) bindings[4];
        this.progress.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.card.setTag(null);
        this.list.setTag(null);
        setContainedBinding(toolbar);
        setRootTag(root);
        // Replaces the -1 start value with 0x40 and schedules the first full pass.
        invalidateAll();
    }

    static {
        // The root container in slot 0 holds the include_toolbar_default layout, whose binding
        // goes to slot 5; the view with id ViewIds.k is located by id into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"},new int[] {5},new int[] {di.LayoutIds.includeToolbarDefault});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.binding.ids.ViewIds.k, 6);
    }
}
