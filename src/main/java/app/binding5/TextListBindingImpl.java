/*
 * Ties a CarePermissionViewModel to the permission screen: a title resource LiveData sets the
 * title text, a permissions LiveData fills the RecyclerView, and the button calls the model's
 * onEnableClick. Setters and LiveData callbacks record what changed as bits in mDirtyFlags under
 * the object lock and request a rebind. executeBindings snapshots and clears those bits, re-reads
 * only the affected inputs and updates the matching views, then runs the included toolbar binding,
 * which also shares this binding's lifecycle owner, invalidation and pending state.
 */
package app.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.di12.AppEnvironment;
import app.di12.StateCodes;
import careplan.permission.CarePermissionViewModel;
import de.braletix.app.shared.permission.model.PermissionItemModel;
import di.LayoutIds;
import app.listener.BindingClickListener;

import java.util.List;

public class TextListBindingImpl extends TextListBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final MaterialButton button;
    @Nullable
    private final View.OnClickListener onClickListener;
    /**
     * Bits: 1 title LiveData changed, 2 toolbar include changed, 4 items LiveData changed, 8 model
     * replaced, 0x10 full rebind.
     */
    private long mDirtyFlags;

    static {
        // Seven slots; the toolbar layout included by the root container lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{
                4}, new int[]{
                LayoutIds.include_toolbar_default});
        sViewsWithIds = new SparseIntArray();
        // The scroll view and header text are found by view id into slots 5 and 6.
        sViewsWithIds.put(AppEnvironment.scrollView, 5);
        sViewsWithIds.put(AppEnvironment.headerText, 6);
    }

    public TextListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TextListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 title resource, 1 toolbar include, 2 items, as routed by
        // onFieldChange.
        super(bindingComponent, root, 3,
                (MaterialTextView) bindings[1],
                (RecyclerView) bindings[2],
                (ConstraintLayout) bindings[0],
                (ScrollView) bindings[5],
                (MaterialTextView) bindings[6],
                (StatusBarViewBinding) bindings[4]);
        this.mDirtyFlags = -1L;
        this.titleView.setTag(null);
        // Kept only in this class, where the click listener is its sole use.
        this.button = (MaterialButton) bindings[3];
        this.button.setTag(null);
        this.recyclerView.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        // Created once; onClick ignores the id 1 passed here.
        this.onClickListener = new BindingClickListener(this, 1);
        // Leaves only 0x10 set, so the first pass reads both LiveData and attaches the listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Earlier bits are replaced, which is enough because 0x10 is part of every mask in
            // executeBindings.
            this.mDirtyFlags = 0x10L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Unknown slots return false, so they never trigger a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeTitleRes((LiveData) object, fieldId);
            case 1:
                return onChangeIncludeModel((StatusBarViewBinding) object, fieldId);
            case 2:
                return onChangeItems((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleRes(LiveData<Integer> liveData, int fieldId) {
        // Only STATE_NONE marks the title dirty; other field ids are ignored.
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeModel(StatusBarViewBinding altModel, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItems(LiveData<List<PermissionItemModel>> liveData, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object altModel) {
        // STATE_LIMIT is the only variable this layout accepts.
        if (StateCodes.STATE_LIMIT == variableId) {
            setModel((CarePermissionViewModel) altModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable CarePermissionViewModel viewModel) {
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // Bit 8 is part of both read masks, so the next pass re-registers and re-reads the title
        // and items from the new model.
        notifyPropertyChanged(StateCodes.STATE_LIMIT);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleResLiveGetVALUE = 0;
        Integer titleResLiveGet = null;
        List<PermissionItemModel> itemsGet = null;
        LiveData<List<PermissionItemModel>> items = null;
        // Read and cleared together under the lock; bits set while this pass runs wait for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CarePermissionViewModel vmModel = this.mModel;
        // 0x1d joins the title mask 0x19 and the items mask 0x1c; a toolbar-only change (2) skips
        // all model reads.
        if ((dirtyFlags & 0x1dL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                LiveData<Integer> titleResLive = vmModel != null ? vmModel.getTitleResLive() : null;
                // Registering null when the model is null drops any earlier title observer.
                updateLiveDataRegistration(0, titleResLive);
                titleResLiveGet = titleResLive != null ? titleResLive.getValue() : null;
                // A null model or null value unboxes to 0, which clears the text rather than
                // being passed to setText as a resource id.
                titleResLiveGetVALUE = ViewDataBinding.safeUnbox(titleResLiveGet);
            }
            // Example: the items LiveData fires, bits = 4; 4 & 0x1c is non-zero but 4 & 0x19 is
            // zero, so only the list is re-read and rebound while the title stays as it was.
            if ((dirtyFlags & 0x1cL) != 0L) {
                items = vmModel != null ? vmModel.getPermissionsLive() : null;
                updateLiveDataRegistration(2, items);
                itemsGet = items != null ? items.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            if (titleResLiveGetVALUE != 0) {
                // A non-zero value is used as a string resource id.
                this.titleView.setText(titleResLiveGetVALUE);
            } else {
                this.titleView.setText((CharSequence) null);
            }
        }
        // The listener is attached only on full rebinds; a model swap alone does not reattach it,
        // and onClick reads mModel at click time, so it reaches the current model.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.button.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            RecyclerBindings.updateItems(this.recyclerView, itemsGet);
        }
        // The toolbar's own pending work runs on every pass.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    @Override
    public final void onClick(int i, View view) {
        CarePermissionViewModel vmModel = this.mModel;
        // Clicks before a model is set do nothing.
        if (vmModel != null) {
            vmModel.onEnableClick();
        }
    }
}
