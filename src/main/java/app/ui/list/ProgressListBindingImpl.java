/*
 * Implements ListBinding for a layout holding a ProgressView2 and an included default toolbar. It
 * reads the model's getOverview LiveData, observes it as local field 0, and passes its current
 * value to ProgressBindings.bindProgress. The toolbar binding is a contained child tracked as
 * local field 1; this class forwards invalidation, the lifecycle owner, pending checks and
 * execution to it. Dirty bits are 0x1 for overview data, 0x2 for the toolbar, 0x4 for the model
 * and 0x8 for full invalidation. The progress view refreshes when any bit in 0xd is set.
 */
package app.ui.list;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.braletix.app.style.ui.progress2.ProgressView2;

import app.injection.LayoutIds;

import app.di13.LayoutConstants;
import app.di13.ViewIds;

import progress.ViewItem;

public class ProgressListBindingImpl extends ListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Inside the root at index 0, the view tagged include_toolbar_default goes to bindings[2]
        // and is bound with layout LayoutIds.includeToolbarDefault.
        sIncludes.setIncludes(0, new String[] {"include_toolbar_default"}, new int[] {2}, new int[] {LayoutIds.includeToolbarDefault});
        sViewsWithIds = new SparseIntArray();
        // The list has no expression, so it is found by id and placed in bindings[3].
        sViewsWithIds.put(ViewIds.list, 3);
    }

    /**
     * The progress view in slot 1 gets no public field; only executeBindings uses it.
     */
    @NonNull
    private final ProgressView2 mboundView1;

    public ProgressListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ProgressListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: 0 is the overview LiveData and 1 is the toolbar binding.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (app.bindings.StatusBarViewBinding) bindings[2]
            );
        this.mboundView1 = (ProgressView2) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        // Registers the toolbar as a child, so its changes reach onFieldChange with local field id
        // 1.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen also counts as pending while the toolbar still has bindings to run.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 lies inside 0xd, so the next pass rebinds the progress view; the toolbar is
            // invalidated separately.
            mDirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int index) {
        // Field 0 is the LiveData and field 1 the toolbar; any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeData((LiveData<ViewItem>) object, index);
        case 1 :
            return onChangeToolbar((app.bindings.StatusBarViewBinding) object, index);
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the toolbar's own LiveData observations follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    private boolean onChangeData(LiveData<ViewItem> Data, int fieldId) {
        // Only a whole-value change (ZERO) marks the data dirty; any other property id returns
        // false.
        if (fieldId == LayoutConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding Toolbar, int fieldId) {
        // Bit 0x2 is outside 0xd, so a toolbar change does not rebind the progress view;
        // executeBindingsOn covers the toolbar.
        if (fieldId == LayoutConstants.ZERO) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only LayoutConstants.TEN is accepted; any other id returns false.
        if (LayoutConstants.TEN == variableId) {
            setViewModel((appointments2.AppointmentsOverviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable appointments2.AppointmentsOverviewViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(LayoutConstants.TEN);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<ViewItem> modelData = null;
        appointments2.AppointmentsOverviewViewModel model = this.model;
        progress.ViewItem modelDataValue = null;
        // 0xd is 0x1, 0x4 and 0x8 combined; a mask holding only the toolbar bit gives 0x2 & 0xd =
        // 0 and skips this block.
        boolean anyNull = (dirtyFlags & 0xdL) != 0;


        if (anyNull) {


                if (model != null) {
                    // read layout data with getter
                    modelData = model.getOverview();
                }


            // Observes the current LiveData as field 0; when the model is null, modelData is null,
            // so the call is made with null.
            updateLiveDataRegistration(0, modelData);


            // A null LiveData or a LiveData without a value sends null to bindProgress.
            if (modelData != null) {
                // read layout data with getter
                modelDataValue = modelData.getValue();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.ProgressBindings.bindProgress(this.mboundView1, modelDataValue);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        executeBindingsOn(this.toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
