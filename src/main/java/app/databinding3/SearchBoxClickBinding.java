/*
 * Binds the search-box layout to a TipsViewModel: the tips list feeds the recycler, the page state
 * drives a progress view, and a click on the search box calls the view model's onShopOpen. Setters
 * and LiveData callbacks only raise dirty bits and request a rebind, and executeBindings consumes
 * them in one locked snapshot. The click listener is built once in the constructor and attached
 * only on a full rebind, so it depends on invalidateAll having run.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.callback.OnClickCallback;

import app.favorite.state.ListItem;
import app.di8.BR;
import app.resources2.ViewIds;
import app.tips.TipsViewModel;
import progress.ViewItem;

import de.braletix.app.content.ui.tips.SearchBox;
import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

public class SearchBoxClickBinding extends SearchBoxBinding implements OnClickCallback.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_BY_ID;
    // bit 1: items changed, bit 2: state changed, bit 4: view model set, bit 8: full rebind
    private long dirtyFlags = -1;
    /**
     * Progress view at binding index 2; the parent class has no public field for it.
     */
    private final ProgressView2 mboundView2;
    /**
     * One listener instance, created with source id 1 and reused every time it is attached.
     */
    private final View.OnClickListener mCallback1;

    public SearchBoxClickBinding(DataBindingComponent bindingComponent, View view) {
        // 5 indices: root, recycler, progress, search box and compose view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS_BY_ID));
    }

    private SearchBoxClickBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 observable slots: 0 for the tips list, 1 for the page state.
        super(bindingComponent, view, 2
                , (RecyclerView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (SearchBox) bindings[3]
                , (ComposeView) bindings[4]
        );
        this.recyclerView.setTag(null);
        this.mboundView2 = (ProgressView2) bindings[2];
        this.mboundView2.setTag(null);
        this.rootLayout.setTag(null);
        this.searchBox.setTag(null);
        setRootTag(view);
        // Created before invalidateAll so the first pass has a listener to attach.
        this.mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TipsViewModel viewModel = this.viewModel;
        ViewItem stateViewItem = null;
        int layoutId = 0;
        List<ListItem> itemsItems = null;

        // With the 8 left by invalidateAll, every mask below matches, so all three reads and all
        // four view updates run.
        if ((dirtyFlags & 15) != 0) {

            if ((dirtyFlags & 13) != 0) {
                LiveData<List<ListItem>> tipsLive;
                if (viewModel != null) {
                    tipsLive = viewModel.getTipsLive();
                } else {
                    tipsLive = null;
                }
                // Swapping view models moves slot 0 to the new LiveData; null stops observing.
                updateLiveDataRegistration(0, tipsLive);

                if (tipsLive != null) {
                    itemsItems = tipsLive.getValue();
                }
            }

            if ((dirtyFlags & 14) != 0) {
                LiveData<ViewItem> pageStateLive;
                if (viewModel != null) {
                    pageStateLive = viewModel.getPageStateLive();
                } else {
                    pageStateLive = null;
                }

                updateLiveDataRegistration(1, pageStateLive);

                if (pageStateLive != null) {
                    stateViewItem = pageStateLive.getValue();
                }
            }

            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    // The getLayoutRes result, or 0 without a view model, is what gets passed as
                    // the scroll position below.
                    layoutId = viewModel.getLayoutRes();
                }
            }
        }

        if ((dirtyFlags & 12) != 0) {
            RecyclerBindings.scrollToPosition(this.recyclerView, layoutId);
        }
        if ((dirtyFlags & 13) != 0) {
            RecyclerBindings.updateItems(this.recyclerView, itemsItems);
        }
        if ((dirtyFlags & 14) != 0) {
            ProgressBindings.bindProgress(this.mboundView2, stateViewItem);
        }
        // Only the full-rebind bit attaches the listener; a new view model does not reattach it,
        // since onClick reads the current view model on each click.
        if ((dirtyFlags & 8) != 0) {
            this.searchBox.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeItemsLiveData((LiveData<List<ListItem>>) object, fieldId);
        } else if (localFieldId == 1) {
            return onChangeStateLiveData((LiveData<ViewItem>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Any id other than viewModel yields false and leaves the binding unchanged.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((TipsViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private boolean onChangeItemsLiveData(LiveData<List<ListItem>> LiveData, int fieldId) {
        // Only BR._all counts as a list change; other field ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStateLiveData(LiveData<ViewItem> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TipsViewModel Variable) {
        // Written before the flag is raised, so the pass that the flag triggers reads the new
        // value.
        this.viewModel = Variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        TipsViewModel viewModel = this.viewModel;
        // A click before any view model is set does nothing.
        boolean viewModelBoolean = viewModel != null;
        if (viewModelBoolean) {
            viewModel.onShopOpen();
        }
    }

    static {
        VIEWS_BY_ID = new SparseIntArray();
        // Only the compose view is found by id; indices 0 to 3 come from binding tags.
        VIEWS_BY_ID.put(ViewIds.composeView, 4);
    }
}
