/*
 * Keeps the profile overview screen in step with its view model: the items LiveData feeds the list
 * and the state LiveData feeds the progress view. Setting the model, a LiveData change reported to
 * onFieldChange, or invalidateAll sets bits in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock and rebinds only the parts whose mask matches.
 * Each rebind re-registers the current LiveData, so its later changes come back through
 * onFieldChange.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.di8.BR;
import app.profile.items.ProfileItemModel;
import app.profile.overview.ProfileOverviewViewModel;
import de.braletix.app.R;
import de.braletix.app.style.ui.progress2.ProgressView2;
import progress.ViewItem;

/**
 * Binds the profile overview: the view model's items to the list, its state to the progress view.
 */
public class FragmentProfileOverviewBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings finds the list by this id and stores it in slot 2 of the bindings array.
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @NonNull
    private final FrameLayout rootProfileOverview;
    @NonNull
    private final ProgressView2 progressView;
    @NonNull
    private final RecyclerView recyclerView;
    @Nullable
    private ProfileOverviewViewModel mModel;

    public FragmentProfileOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentProfileOverviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 items, 1 state. Bindings: 0 root, 1 progress view, 2 list.
        super(bindingComponent, root, 2);
        this.rootProfileOverview = (FrameLayout) bindings[0];
        this.rootProfileOverview.setTag(null);
        this.progressView = (ProgressView2) bindings[1];
        this.progressView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first pass fills list and progress view even
        // before a model exists, using nulls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 suffices because both masks used by executeBindings, 0xd and 0xe,
            // contain it.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.model == variableId) {
            setModel((ProfileOverviewViewModel) variable);
            return true;
        }
        return false;
    }

    public void setModel(@Nullable ProfileOverviewViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x4 lies in both masks, so a new model rebinds both parts and swaps both LiveData
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the ones given to updateLiveDataRegistration.
        if (fieldId != BR._all || localFieldId > 1) {
            // Other property ids or local ids above 1 are ignored; returning false asks for no
            // rebind.
            return false;
        }
        synchronized (this) {
            // Example: a new items list on local field 0 sets 0x1, which only the 0xd mask
            // matches, so the progress view is not rebound.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps bits set while binding runs for the next pass instead
            // of losing them.
            mDirtyFlags = 0;
        }
        ProfileOverviewViewModel model = mModel;
        LiveData<List<ProfileItemModel>> modelItems = null;
        List<ProfileItemModel> items = null;
        LiveData<ViewItem> modelState = null;
        ViewItem state = null;

        // 0xd is items 0x1 plus model 0x4 plus full 0x8; 0xe is state 0x2 plus model and full.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelItems = model.getItems();
            }
            // Ties local field 0 to the current items LiveData, or clears it when the model is
            // null.
            updateLiveDataRegistration(0, modelItems);
            if (modelItems != null) {
                items = modelItems.getValue();
            }
            // With no model or no value yet, the list receives null.
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            if (model != null) {
                modelState = model.getState();
            }
            updateLiveDataRegistration(1, modelState);
            if (modelState != null) {
                state = modelState.getValue();
            }
            ProgressBindings.bindProgress(this.progressView, state);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.items
        flag 1 (0x2L): model.state
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
