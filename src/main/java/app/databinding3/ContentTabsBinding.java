/*
 * Binds a layout with an app bar, tabs, a pager, a recycler list and a progress view to a
 * RaffleContentDetailViewModel. setViewModel and the two LiveData change callbacks only set bits
 * in dirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits, then
 * refreshes just the views whose inputs changed. Slot 0 observes the product list and slot 1 the
 * content state, so onFieldChange routes by that slot number. The constructor finishes view lookup
 * and tag clearing before invalidateAll schedules the first full pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.favorite.state.ListItem;
import app.raffle3.RaffleContentDetailViewModel;
import app.di8.BR;
import app.resources2.ViewIds;
import progress.ViewItem;

import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

public class ContentTabsBinding extends AppBarTabsListBinding {

    /**
     * No layouts are included, so mapBindings gets null and resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to indices in the array mapBindings returns; indices 0 to 2 are absent here,
     * so those views are found by their binding tags instead.
     */
    private static final SparseIntArray VIEWS_BY_ID;

    // bit 1: items changed, bit 2: state changed, bit 4: view model set, bit 8: full rebind
    private long dirtyFlags;
    /**
     * Held here rather than in the parent; it is the target of the state binding.
     */
    private final ProgressView2 progress;

    public ContentTabsBinding(DataBindingComponent bindingComponent, View view) {
        // 9 is the size of the bindings array, one index per view the constructor casts, 0 through
        // 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, INCLUDES, VIEWS_BY_ID));
    }

    private ContentTabsBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The 2 is the count of observable slots, matching the ids 0 and 1 passed to
        // updateLiveDataRegistration.
        super(bindingComponent, view, 2, (AppBarLayout) objects[3], (CollapsingToolbarLayout) objects[4],
                (RecyclerView) objects[1], (ViewPager2) objects[6],
                (FrameLayout) objects[5], (TabLayout) objects[7],
                (FrameLayout) objects[0], (Toolbar) objects[8]);
        // -1 marks every bit dirty until invalidateAll below narrows it to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.progress = (ProgressView2) objects[2];
        this.progress.setTag(null);
        this.contentFrame.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view can
        // find it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Snapshot and reset under the lock, so flags raised by a LiveData callback during this
        // pass stay set for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RaffleContentDetailViewModel viewModel = this.viewModel;

        ViewItem stateViewItem = null;
        int layoutId = 0;
        List<ListItem> productLiveDataE = null;

        // 15 covers all four bits. Of the masks below, 13 is items, view model or full rebind; 14
        // is state, view model or full rebind; 12 is view model or full rebind. If only the state
        // changed the flags are 2, and 2 & 13 is 0, so the list is not re-read or reset while the
        // progress view is.
        if ((dirtyFlags & 15L) != 0L) {

            if ((dirtyFlags & 13L) != 0L) {
                LiveData<List<ListItem>> productsLiveData;
                if (viewModel != null) {
                    productsLiveData = viewModel.getProductsLiveData();
                } else {
                    productsLiveData = null;
                }
                // Moves slot 0 to the current list LiveData, so an old view model's LiveData no
                // longer triggers changes; passing null drops the observer.
                updateLiveDataRegistration(0, productsLiveData);
                // A null view model or a LiveData with no value leaves the list null, and that
                // null is handed to the recycler as is.
                if (productsLiveData != null)
                    productLiveDataE = productsLiveData.getValue();
            }

            if ((dirtyFlags & 14L) != 0L) {
                LiveData<ViewItem> stateLiveData;

                if (viewModel != null) {
                    stateLiveData = viewModel.getContentStateLiveData();
                } else {
                    stateLiveData = null;
                }
                updateLiveDataRegistration(1, stateLiveData);

                if (stateLiveData != null) {
                    stateViewItem = stateLiveData.getValue();
                }
            }

            if ((dirtyFlags & 12L) != 0L) {
                if (viewModel != null) {
                    // Without a view model layoutId stays 0.
                    layoutId = viewModel.getLayoutId();
                }
            }
        }

        if ((dirtyFlags & 12L) != 0L) {
            // Runs only when the view model was set or everything is rebound, not on list or state
            // changes.
            RecyclerBindings.scrollToPosition(this.recyclerView, layoutId);
        }

        if ((dirtyFlags & 13L) != 0L) {
            RecyclerBindings.updateItems(this.recyclerView, productLiveDataE);
        }

        if ((dirtyFlags & 14L) != 0L) {
            ProgressBindings.bindProgress(this.progress, stateViewItem);
        }


    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Set to exactly 8 rather than ORed in: the full-rebind bit alone matches every mask
            // in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // A true result tells the binding base class that a rebind is needed.
            return onChangeItemsLiveData((LiveData<List<ListItem>>) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeStateLiveData((LiveData<ViewItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean result = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((RaffleContentDetailViewModel) object);
        } else {
            result = false;
        }
        return result;
    }

    private boolean onChangeItemsLiveData(LiveData<List<ListItem>> LiveData, int fieldId) {
        // LiveData changes arrive with BR._all; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(LiveData<ViewItem> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(RaffleContentDetailViewModel viewModel) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        // Lets property listeners on this binding see the new view model before the rebind is
        // queued.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static {
        // Only views without binding expressions are listed; they are found by id.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(ViewIds.app_bar_layout, 3);
        VIEWS_BY_ID.put(ViewIds.collapsing_toolbar, 4);
        VIEWS_BY_ID.put(ViewIds.descriptionFrame, 5);
        VIEWS_BY_ID.put(ViewIds.descriptionPager, 6);
        VIEWS_BY_ID.put(ViewIds.descriptionTabs, 7);
        VIEWS_BY_ID.put(ViewIds.toolbar, 8);
    }

}
