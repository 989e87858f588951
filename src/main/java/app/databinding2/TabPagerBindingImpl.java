/*
 * Binds a PromotionActivationViewModel's state LiveData to the progress view and keeps the
 * included toolbar binding in step. setViewModel, a state change or invalidateAll sets bits in
 * dirtyFlags and requests a rebind. executeBindings takes those bits, re-registers and reads the
 * state when mask 0xd matches, then runs the toolbar's own pass. The tab layout and the pager are
 * only exposed as fields and receive no values here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import de.braletix.app.style.ui.progress2.ProgressView2;

import promotion.activation.PromotionActivationViewModel;
import app.binding.ProgressBindings;
import app.bindings.StatusBarViewBinding;
import common.LayoutIds;
import ids.VariableIds;
import ids.ViewIds;
import progress.ViewItem;

public class TabPagerBindingImpl extends TabPagerBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;
    /**
     * Bits: 0x1 state LiveData (field 0), 0x2 toolbar binding (field 1), 0x4 new view model, 0x8
     * full refresh; touched only under synchronized(this).
     */
    private long dirtyFlags;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, matching the static tables, and the array goes to the private
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the toolbar counts as pending for this binding too.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-refresh bit, which lies in mask 0xd. The toolbar is invalidated as
            // well, so both refresh together.
            this.dirtyFlags = 8;
        }
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Only a change reported with VariableIds.all marks the state dirty; any other id returns
     * false and schedules nothing.
     */
    private boolean onDataChanged(LiveData<ViewItem> data, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(StatusBarViewBinding dataInclude, int index) {
        if (index == VariableIds.all) {
            synchronized (this) {
                this.dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object data, int branch) {
        switch (localFieldId) {
            case 0: {
                return onDataChanged((LiveData) data, branch);
            }
            case 1: {
                return onToolbarChanged((StatusBarViewBinding) data, branch);
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets LiveData inside the toolbar layout observe with this
        // screen's lifecycle.
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retVal = true;
        // Returns false for any variable id other than viewModel.
        if (VariableIds.viewModel == variableId) {
            setViewModel((PromotionActivationViewModel)variable);
        }
        else {
            retVal = false;
        }
        return retVal;
    }

    @Override
    public void setViewModel(PromotionActivationViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are copied and cleared under the lock; bits set during the pass trigger
            // another pass.
            this.dirtyFlags = 0;
        }
        PromotionActivationViewModel viewModel = this.mViewModel;
        ViewItem viewPromotionsProgress1 = null;
        LiveData<ViewItem> data1 = null;
        // 0xd means a state change, a new model or a full refresh. Example: a toolbar change sets
        // only 0x2. 0x2 & 0xd is 0, so the state is not re-read and the pass only runs the
        // toolbar's bindings.
        if ((dirtyFlags & 0xd) != 0) {

                if (viewModel != null) {
                    data1 = viewModel.getState();
                }
                // Registering null when no model is set drops the observer of the previous model's
                // LiveData.
                updateLiveDataRegistration(0, data1);


                if (data1 != null) {
                    viewPromotionsProgress1 = data1.getValue();
                }
        }
        if ((dirtyFlags & 0xd) != 0) {
            ProgressBindings.bindProgress(this.progressView, viewPromotionsProgress1);
        }

        // Runs on every pass, so the toolbar flushes its own pending work together with this
        // binding.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
    }

    private TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the onFieldChange cases. Slots: 0 container, 1 progress view, 2
        // toolbar include, 3 tab layout, 4 view pager.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[3]
            , (StatusBarViewBinding) bindings[2]
            , (ViewPager2) bindings[4]
            );
        // All bits are set here until invalidateAll, at the end, replaces them with the
        // full-refresh bit.
        this.dirtyFlags = -1;
        this.progressView = (ProgressView2) bindings[1];
        this.progressView.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }
    static {
        // The toolbar layout is included under slot 0 and lands in slot 2.
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0
            , new String[] {"include_toolbar_default"}
            , new int[] {2}
            , new int[] {LayoutIds.toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(ViewIds.tabLayout, 3);
        // The tab layout and the pager are located by view id and placed in slots 3 and 4.
        viewIdMap.put(ViewIds.viewPager, 4);
    }
    // views
    private final ProgressView2 progressView;
}
