/*
 * Data binding that ties the in-store advisor views to an InstoreAdvisorViewModel. Five LiveData
 * slots each feed one view, and two ClickHandler listeners send chip and count taps back to the
 * view model. Setting the advisor or a LiveData change sets bits under the lock. executeBindings
 * first reads, for every dirty slot, its LiveData and value, registering that LiveData in its
 * slot. Only afterwards does it write the values to the views in a fixed order.
 */
package instorebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.modules.BindingVariables;
import app.product.list.ProductListItem;
import app.text.TextWrapper;
import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.fab.FloorLevel;
import de.braletix.app.style.ui.progress2.ProgressView2;
import fab.expert.FloorFabKt;
import instore2.InstoreAdvisorViewModel;
import listeners.ClickHandler;
import progress.ViewItem;

/**
 * Binds the in-store advisor (fragment_instore_advisor) to its InstoreAdvisorViewModel: the store
 * chip, the item count, the product list, the floor button and the progress view. Dirty bits: 1 to
 * 16 are the five LiveData slots, 32 the view model, 64 a full rebind.
 */
public class FragmentInstoreAdvisorBinding extends ViewDataBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final Chip storeChip;
    private final MaterialTextView itemCountText;
    private final ProgressView2 progressView;
    private final RecyclerView recyclerView;
    private final FloorFloatingActionButton floorSelector;
    private final View.OnClickListener storeClickListener;
    private final View.OnClickListener countClickListener;
    private InstoreAdvisorViewModel advisor;
    private long mDirtyFlags = -1L;

    public FragmentInstoreAdvisorBinding(DataBindingComponent bindingComponent, View root) {
        // The 6 binding slots are the root and five views: chip 1, count 2, progress 3, list 4 and
        // floor button 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentInstoreAdvisorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData slots this binding observes.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.storeChip = (Chip) bindings[1];
        this.storeChip.setTag(null);
        this.itemCountText = (MaterialTextView) bindings[2];
        this.itemCountText.setTag(null);
        this.progressView = (ProgressView2) bindings[3];
        this.progressView.setTag(null);
        this.recyclerView = (RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.floorSelector = (FloorFloatingActionButton) bindings[5];
        this.floorSelector.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 come back as sourceId in onClick and pick the view model call.
        this.storeClickListener = new ClickHandler(this, 1);
        this.countClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in the listener mask and in every slot mask, so the first pass binds every
            // view and attaches the click listeners.
            mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout variable is viewModel, but it is stored in the advisor field.
        if (BindingVariables.viewModel == variableId) {
            setAdvisor((InstoreAdvisorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdvisor(InstoreAdvisorViewModel advisor) {
        this.advisor = advisor;
        synchronized (this) {
            // 0x20 is in all five slot masks and in 0x60, so a new advisor re-reads every LiveData
            // and rebinds the floor listener. The click listeners are not reset, because they read
            // the advisor at tap time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    public InstoreAdvisorViewModel getAdvisor() {
        return advisor;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each LiveData slot sets its own bit, 1 << slot.
        if (localFieldId >= 0 && localFieldId < 5 && fieldId == BR._all) {
            synchronized (this) {
                // Example: slot 3 (state) sets 0x8. Of the masks, only 0x68 contains it, so only
                // the progress view is rebound.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The advisor is read when the tap happens, so taps before a view model is set do nothing.
        InstoreAdvisorViewModel viewModel = advisor;
        if (viewModel == null) {
            return;
        }
        // 1 is the store chip and 2 is the item count text.
        if (sourceId == 1) {
            viewModel.onSalesStoreClick();
        } else if (sourceId == 2) {
            viewModel.onDeeplinkShoppingList();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock keeps bits that are set during this pass
            // for the next one.
            mDirtyFlags = 0;
        }
        InstoreAdvisorViewModel viewModel = this.advisor;
        String storeName = null;
        TextWrapper itemCount = null;
        List<ProductListItem> items = null;
        ViewItem state = null;
        FloorLevel floor = null;

        // Each mask is the slot's own bit plus 0x20 (advisor) plus 0x40 (full); for example, 0x61
        // is slot 0 with both.
        if ((dirtyFlags & 0x61L) != 0) {
            LiveData<String> data = viewModel != null ? viewModel.getStoreNameLive() : null;
            // Registering null, when there is no advisor, detaches the observer from the previous
            // advisor's LiveData.
            updateLiveDataRegistration(0, data);
            storeName = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            LiveData<TextWrapper> data = viewModel != null ? viewModel.getItemCountLive() : null;
            updateLiveDataRegistration(1, data);
            itemCount = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            LiveData<List<ProductListItem>> data = viewModel != null ? viewModel.getItemsLive() : null;
            updateLiveDataRegistration(2, data);
            items = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            LiveData<ViewItem> data = viewModel != null ? viewModel.getStateLive() : null;
            updateLiveDataRegistration(3, data);
            state = data != null ? data.getValue() : null;
        }
        if ((dirtyFlags & 0x70L) != 0) {
            LiveData<FloorLevel> data = viewModel != null ? viewModel.getFloorSelectionLive() : null;
            updateLiveDataRegistration(4, data);
            floor = data != null ? data.getValue() : null;
        }

        // The two listeners are fixed objects, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {
            this.storeChip.setOnClickListener(storeClickListener);
            this.itemCountText.setOnClickListener(countClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // This runs on a new advisor or a full rebind, and passes the advisor even when it is
            // null.
            FloorFabKt.bindListener(this.floorSelector, viewModel);
        }
        // All values were read above before any view is written; each view gets its value only
        // when its own mask matched.
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.storeChip, storeName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingsKt.setUiText(this.itemCountText, itemCount);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, items);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            ProgressBindings.bindProgress(this.progressView, state);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            FloorFabKt.bindCurrentFloor(this.floorSelector, floor);
        }
    }
}
