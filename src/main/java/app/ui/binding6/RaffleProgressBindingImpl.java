/*
 * Connects a RaffleFormViewModel to the raffle screen through three LiveData sources. The form
 * elements become the RaffleRecyclerView's items, the form state drives the ProgressView2, and the
 * submit-enabled value sets the recycler's touch interception. Each source is watched in its own
 * field slot (0, 1 and 3), and a change there sets one dirty bit, so executeBindings refreshes
 * only that target. A new view model (0b10000) or a full rebind (0b100000) refreshes all three.
 * The included toolbar binding shares the lifecycle owner, invalidation and pending state, and it
 * is executed at the end of every pass.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import de.braletix.app.style.ui.game.RaffleRecyclerView;
import de.braletix.app.style.ui.progress2.ProgressView2;

import java.util.List;

import app.binding.ProgressBindings;
import app.binding.RecyclerBindings;
import app.bindings.StatusBarViewBinding;
import app.form.item.FormElementModel;
import progress.ViewItem;
import raffle.form.RaffleFormViewModel;
import lz.BindingIds;
import app.injection.LayoutIds;

public class RaffleProgressBindingImpl extends RaffleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The root container (index 0) includes the toolbar layout, and that layout's binding
        // lands in slot 3 of the bindings array.
        sIncludes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{3}, new int[]{LayoutIds.toolbar});
    }

    @NonNull
    private final ProgressView2 progressView;

    // dirty flag
    private long dirtyFlags = -1;

    public RaffleProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RaffleProgressBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 4 reserves the slots used by onFieldChange and
        // updateLiveDataRegistration. The bindings slots are 0 container, 1 raffleView, 2
        // progressView and 3 the toolbar binding.
        super(component, root, 4, (RaffleRecyclerView) bindings[1], (RelativeLayout) bindings[0], (StatusBarViewBinding) bindings[3]);
        this.progressView = (ProgressView2) bindings[2];
        this.progressView.setTag(null);
        this.raffleView.setTag(null);
        this.container.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts too, so the screen reports pending even when only the
        // toolbar needs a pass.
        return toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b100000;
        }
        // The toolbar is invalidated as well, so a full rebind covers both bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        // The slot number tells which source changed: 0 items, 1 progress, 2 toolbar, 3
        // submit-enabled. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemsLiveData((LiveData<List<FormElementModel>>) object, fieldId);
            case 1:
                return onChangeProgressLiveData((LiveData<ViewItem>) object, fieldId);
            case 2:
                return onChangeToolbarBinding((StatusBarViewBinding) object, fieldId);
            case 3:
                return onChangeLoadingLiveData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbarBinding(StatusBarViewBinding toolbarBinding, int bindingId) {
        // Only a BindingIds.all notification marks a change, and returning true reports it to the
        // base class; any other id is ignored.
        if (bindingId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0b100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingLiveData(LiveData<Boolean> loadingLiveData, int bindingId) {
        if (bindingId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0b1000;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemsLiveData(LiveData<List<FormElementModel>> itemsLiveData, int bindingId) {
        if (bindingId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0b1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgressLiveData(LiveData<ViewItem> progressLiveData, int bindingId) {
        if (bindingId == BindingIds.all) {
            synchronized (this) {
                dirtyFlags |= 0b10;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the toolbar's own LiveData observers follow the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        if (BindingIds.viewModel == variableId) {
            variableSet = true;
            setViewModel((RaffleFormViewModel) value);
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RaffleFormViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0b10000 falls inside all three read masks below, so a new model refreshes the list,
            // the progress and the interception together.
            dirtyFlags |= 0b10000;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // model
        RaffleFormViewModel model = mViewModel;
        // data binding
        boolean intercept = false;
        ViewItem progress = null;
        List<FormElementModel> raffleModels = null;

        // calculate data for binding
        if ((dirtyFlags & 0b111011) != 0) {

            // Items refresh on their own change (0b1), on a new model (0b10000) or on a full
            // rebind (0b100000). For example, flags of 0b10 from a progress change give 0b10 &
            // 0b110001 = 0, so the list is left alone.
            if ((dirtyFlags & 0b110001) != 0) {
                LiveData<List<FormElementModel>> itemsLiveData = null;
                if (model != null) {
                    // read viewModel.formElements
                    itemsLiveData = model.getFormElementsLive();
                }
                // Moves slot 0's observer onto the current model's list LiveData; with no model,
                // null is registered and nothing is observed.
                updateLiveDataRegistration(0, itemsLiveData);

                if (itemsLiveData != null) {
                    // read viewModel.formElements.getValue()
                    raffleModels = itemsLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0b110010) != 0) {
                LiveData<ViewItem> progressLiveData = null;
                if (model != null) {
                    // read viewModel.formState
                    progressLiveData = model.getFormStateLive();
                }
                // Same re-registration for the form-state LiveData in slot 1.
                updateLiveDataRegistration(1, progressLiveData);

                if (progressLiveData != null) {
                    // read viewModel.formState.getValue()
                    progress = progressLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0b111000) != 0) {
                LiveData<Boolean> loadingLiveData = null;
                if (model != null) {
                    // read viewModel.submitEnabled
                    loadingLiveData = model.getSubmitEnabledLive();
                }
                updateLiveDataRegistration(3, loadingLiveData);

                // read viewModel.submitEnabled.getValue()
                intercept = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
        }

        // The view updates use the same masks as the reads above, so each view is touched only in
        // a pass that read its value.
        if ((0b110010 & dirtyFlags) != 0) {
            ProgressBindings.bindProgress(progressView, progress);
        }

        if ((dirtyFlags & 0b110001) != 0) {
            RecyclerBindings.updateItems(raffleView, raffleModels);
        }
        if ((dirtyFlags & 0b111000) != 0) {
            this.raffleView.setInterceptTouch(intercept);
        }
        // Runs on every pass whatever the flags are, so pending toolbar changes are applied
        // together with the screen's.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
