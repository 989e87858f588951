/*
 * Connects a CareConfigViewModel to the list screen views: topics feed the RecyclerView, UI state
 * feeds the progress view, and the button calls the model's onDismissClick. Setters and LiveData
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later snapshots and clears those bits and touches only the views whose inputs
 * changed. The included toolbar binding shares this binding's lifecycle owner, invalidation and
 * pending state, and is executed at the end of each pass.
 */
package app.binding5;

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

import com.google.android.material.button.MaterialButton;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.di12.StateCodes;
import app.injection.CareConfigViewModel;
import de.braletix.app.style.ui.progress2.ProgressView2;
import di.LayoutIds;
import progress.ViewItem;
import app.listener.BindingClickListener;
import app.topics.HeaderViewModel;

import java.util.List;

public class ButtonListBindingImpl extends ButtonListBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener onClickListener;
    /**
     * Bits: 1 topics LiveData changed, 2 UI state LiveData changed, 4 toolbar include changed, 8
     * model replaced, 0x10 full rebind.
     */
    private long mDirtyFlags;

    static {
        // Five binding slots; slot 0, the root container, includes the toolbar layout, whose
        // binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{
                4}, new int[]{
                LayoutIds.include_toolbar_default});
        sViewsWithIds = null;
    }

    public ButtonListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ButtonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 topics, 1 UI state, 2 toolbar include, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3,
                (RecyclerView) bindings[1],
                (MaterialButton) bindings[2],
                (ProgressView2) bindings[3],
                (ConstraintLayout) bindings[0],
                (StatusBarViewBinding) bindings[4]);
        this.mDirtyFlags = -1L;
        // Clearing the tags drops the markers the binding runtime used to locate these views.
        this.recyclerView.setTag(null);
        this.button.setTag(null);
        this.progressView.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.includeToolbar);
        setRootTag(root);
        // onClick ignores the source id, so the 1 given here is never checked.
        this.onClickListener = new BindingClickListener(this, 1);
        // Replaces the -1 set above with just 0x10, so the first pass reads every input and wires
        // the button.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending when either this binding or the toolbar include still has work.
        return this.includeToolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not or-ed: any bits already pending are replaced by 0x10, which every mask
            // in executeBindings includes.
            this.mDirtyFlags = 0x10L;
        }
        this.includeToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps an observable slot to its dirty bit; unknown slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeItems((LiveData) object, fieldId);
            case 1:
                return onChangeHeader((LiveData) object, fieldId);
            case 2:
                return onChangeIncludeModel((StatusBarViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(LiveData<List<HeaderViewModel>> liveData, int fieldId) {
        // Only STATE_NONE counts as a change; other field ids return false and cause no rebind.
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(LiveData<ViewItem> liveData, int fieldId) {
        if (fieldId == StateCodes.STATE_NONE) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeModel(StatusBarViewBinding altModel, int fieldId) {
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
        // Only STATE_LIMIT is handled here; any other id returns false to the caller.
        if (StateCodes.STATE_LIMIT == variableId) {
            setModel((CareConfigViewModel) altModel);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setModel(@Nullable CareConfigViewModel viewModel) {
        this.mModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        // Notifies observers of this binding, then schedules the pass that re-reads both LiveData
        // from the new model.
        notifyPropertyChanged(StateCodes.STATE_LIMIT);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        LiveData<List<HeaderViewModel>> items = null;
        List<HeaderViewModel> itemsGet = null;
        LiveData<ViewItem> progress = null;
        ViewItem progressGet = null;
        // Flags are read and cleared in one locked step, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CareConfigViewModel model = this.mModel;
        // 0x1b is the union of the two masks below; a toolbar-only change (bit 4) skips model
        // reads entirely.
        if ((dirtyFlags & 0x1bL) != 0L) {
            // 0x19 means topics changed, model replaced or full rebind. Passing null to
            // updateLiveDataRegistration drops the earlier observer, so a null model leaves no
            // stale subscription.
            if ((dirtyFlags & 0x19L) != 0L) {
                items = model != null ? model.getTopics() : null;
                updateLiveDataRegistration(0, items);
                itemsGet = items != null ? items.getValue() : null;
            }
            // 0x1a is the same with the UI state bit 2. Example: setModel sets 8, which hits both
            // 0x19 and 0x1a, so both LiveData are re-registered and re-read while the button is
            // left alone.
            if ((dirtyFlags & 0x1aL) != 0L) {
                progress = model != null ? model.getUiState() : null;
                updateLiveDataRegistration(1, progress);
                progressGet = progress != null ? progress.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            RecyclerBindings.updateItems(this.recyclerView, itemsGet);
        }
        // The listener is attached only on a full rebind; the field is final and never changes.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.button.setOnClickListener(this.onClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            ProgressBindings.bindProgress(this.progressView, progressGet);
        }
        // Runs the toolbar's own pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.includeToolbar);
    }

    @Override
    public final void onClick(int sourceId, View clickedView) {
        CareConfigViewModel model = this.mModel;
        // With no model set the click is dropped; sourceId and clickedView are unused.
        if ((model != null ? 1 : 0) != 0) {
            model.onDismissClick();
        }
    }
}
