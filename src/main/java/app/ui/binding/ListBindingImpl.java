/*
 * Concrete binding for the pinboard list screen: it feeds a PinboardViewModel's state LiveData
 * into the progress view and its items LiveData into the RecyclerView, and drives the included
 * toolbar binding alongside. Dirty bits record what changed: 0x1 state LiveData, 0x2 toolbar, 0x4
 * items LiveData, 0x8 new view model, 0x10 full invalidation. LiveData observers registered in
 * executeBindings report back through onFieldChange under local ids 0 and 2, which set bits and
 * lead to the next pass. The toolbar's own bindings run at the end of each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.pinboard2.PinboardItemModel;
import app.pinboard3.PinboardViewModel;
import app.toolbar.ToolbarLayoutIds;

import de.braletix.app.style.ui.progress2.ProgressView2;

import di.module.BindingIds;

import progress.ViewItem;

import java.util.List;

public class ListBindingImpl extends AbstractListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ProgressView2 mboundView2;
    private long mDirtyFlags;

    static {
        // Declares one included layout inside view 0, the container: include_toolbar_default,
        // whose binding lands at index 3 of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sViewsWithIds = null;
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{3}, new int[]{ToolbarLayoutIds.INCLUDE_TOOLBAR_DEFAULT});
    }

    public ListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, ListBindingImpl.sIncludes, ListBindingImpl.sViewsWithIds));
    }

    private ListBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Three local fields are observed: 0 state LiveData, 1 toolbar, 2 items. bindings holds
        // the container, recycler, progress view and toolbar at indexes 0 to 3.
        super(bindingComponent, root, 3, (RecyclerView)bindings[1], (ConstraintLayout)bindings[0], (StatusBarViewBinding)bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView2 = (ProgressView2)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.recyclerView.setTag((Object)null);
        this.container.setTag((Object)null);
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.toolbarBinding);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeToolbar(final StatusBarViewBinding toolbar, final int fieldId) {
        // Only whole-object changes (BindingIds.ALL) mark the toolbar dirty; other field ids are
        // ignored.
        if (fieldId != BindingIds.ALL) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    private boolean onChangeItems(final LiveData<List<PinboardItemModel>> items, final int fieldId) {
        if (fieldId != BindingIds.ALL) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    private boolean onChangeLoading(final LiveData<ViewItem> loading, final int fieldId) {
        if (fieldId != BindingIds.ALL) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, which every mask in executeBindings includes, and invalidates the
            // toolbar too.
            this.mDirtyFlags = 16L;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeItems((LiveData<List<PinboardItemModel>>)object, fieldId);
            }
            case 1: {
                return this.onChangeToolbar((StatusBarViewBinding)object, fieldId);
            }
            case 0: {
                return this.onChangeLoading((LiveData<ViewItem>)object, fieldId);
            }
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the toolbar's LiveData observers follow the same lifecycle as this
        // screen's.
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean set = true;
        if (BindingIds.VIEW_MODEL == variableId) {
            this.setViewModel((PinboardViewModel)variable);
        } else {
            set = false;
        }
        return set;
    }

    @Override
    public void setViewModel(final PinboardViewModel pinboardViewModel) {
        this.viewModel = pinboardViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BindingIds.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PinboardViewModel viewModel = this.viewModel;
        ViewItem viewItem = null;
        List<PinboardItemModel> list = null;
        // 0x1D is 0x1|0x4|0x8|0x10: any change except a toolbar-only one means a LiveData may need
        // reading.
        if ((mDirtyFlags & 0x1DL) != 0L) {
            // 0x19 covers the state LiveData, a new model and full invalidation. Example: items
            // changing alone sets 0x4, so this block is skipped and only the list is re-read.
            if ((mDirtyFlags & 0x19L) != 0x0L) {
                LiveData<ViewItem> pinboardStateLiveData;
                if (viewModel != null) {
                    pinboardStateLiveData = viewModel.getPinboardState();
                } else {
                    pinboardStateLiveData = null;
                }
                // Moves the observer for slot 0 to the current LiveData; when it emits,
                // onChangeLoading sets 0x1.
                this.updateLiveDataRegistration(0, pinboardStateLiveData);
                if (pinboardStateLiveData != null) {
                    viewItem = pinboardStateLiveData.getValue();
                }
            }
            if ((mDirtyFlags & 0x1CL) != 0x0L) {
                LiveData<List<PinboardItemModel>> items;
                if (viewModel != null) {
                    items = viewModel.getItems();
                } else {
                    items = null;
                }
                // Slot 2 works the same way for items, leading to onChangeItems and bit 0x4.
                this.updateLiveDataRegistration(2, items);
                if (items != null) {
                    list = items.getValue();
                }
            }
        }
        // Uses the same mask as the read above, so viewItem is null only when the model or its
        // LiveData is null or the LiveData holds no value yet.
        if ((0x19L & mDirtyFlags) != 0x0L) {
            ProgressBindings.bindProgress(this.mboundView2, viewItem);
        }
        if ((mDirtyFlags & 0x1CL) != 0x0L) {
            RecyclerBindings.updateItems(this.recyclerView, list);
        }
        // Called on every pass regardless of the flags; bit 0x2 gates nothing in this method.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }
}
