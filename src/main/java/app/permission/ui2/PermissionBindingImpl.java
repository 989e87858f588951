/*
 * Binds a PermissionCheckViewModel to the permission screen. The title follows the selectionState
 * LiveData, the list follows the permissionItemList LiveData, and the action button calls
 * onContinueClick. Setters and LiveData change callbacks set bits in dirtyFlags and request a
 * rebind. executeBindings then reads and clears those bits and updates only the views whose inputs
 * changed. The included toolbar binding receives the same lifecycle owner and invalidation, and
 * its bindings run on every pass.
 */
package app.permission.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.shared.permission.model.PermissionItemModel;

import java.util.List;

import app.injection3.BindingIds;
import app.injection3.ViewIds;

import app.bindings.StatusBarViewBinding;

import app.ui.listeners.IndexedClickListener;

import di.LayoutIds;

import app.permission3.PermissionCheckViewModel;

import app.text.TextWrapper;

public class PermissionBindingImpl extends PermissionBinding implements IndexedClickListener.IndexedClickCallback {

    /**
     * The toolbar layout is included at view index 4 inside the root at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes;

    /**
     * Maps views that have no binding tag to their slots: scrollView to 5 and subtitleText to 6.
     */
    private static final SparseIntArray viewIdMap;

    private final MaterialButton actionButton;
    /**
     * Created once in the constructor and attached to the button only on a full bind.
     */
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 toolbar, 2 title LiveData, 4 permission list LiveData, 8 view model, 16 full first
     * bind. Starting at -1 reads every bit as dirty until invalidateAll() runs.
     */
    private long dirtyFlags = -1L;

    public PermissionBindingImpl(DataBindingComponent component, View view) {
        // mapBindings fills 7 slots: 0 root layout, 1 title, 2 list, 3 button, 4 toolbar, 5 scroll
        // view, 6 subtitle.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, includes, viewIdMap));
    }

    private PermissionBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The 3 local fields are 0 toolbar, 1 title LiveData and 2 list LiveData, which
        // onFieldChange matches.
        super(component, view, 3, (MaterialTextView) objects[1], (RecyclerView) objects[2], (ConstraintLayout) objects[0], (ScrollView) objects[5], (MaterialTextView) objects[6], (StatusBarViewBinding) objects[4]);
        this.titleText.setTag(null);
        MaterialButton mt = (MaterialButton) objects[3];
        this.actionButton = mt;
        mt.setTag(null);
        this.list.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(view);
        // The source id 1 is handed to the listener, but onItemClick does not use it.
        this.clickListener = new IndexedClickListener(this, 1);
        // Marks a full first bind (bit 16) and schedules the first binding pass.
        invalidateAll();
    }

    private boolean onChangeToolbar(StatusBarViewBinding statusBarViewBinding, int fieldId) {
        // Only whole-object change notifications (BindingIds.all) set the bit. Any other field id
        // returns false, so no rebind is triggered.
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(LiveData<TextWrapper> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangePermissions(LiveData<List<PermissionItemModel>> liveData, int fieldId) {
        if (fieldId != BindingIds.all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // When no own bits are set, pending work is still reported if the toolbar has pending
        // bindings of its own.
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. This replaces -1 or any earlier bits with 16
            // alone, and both masks 26 and 28 include 16, so the next pass rebinds everything.
            this.dirtyFlags = 16;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeToolbar((StatusBarViewBinding) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeTitle((LiveData) object, fieldId);
        }
        // Any local field id other than 0, 1 or 2 is ignored.
        if (localFieldId != 2) {
            return false;
        }
        return onChangePermissions((LiveData) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so its LiveData observations follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. Any other id returns false.
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((PermissionCheckViewModel) variable);
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        PermissionCheckViewModel permissionCheckViewModel = this.viewModel;
        // With no view model set, the click does nothing.
        if (!(permissionCheckViewModel != null)) {
            return;
        }
        permissionCheckViewModel.onContinueClick();
    }

    @Override
    public void setViewModel(PermissionCheckViewModel permissionCheckViewModel) {
        this.viewModel = permissionCheckViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long j;
        long j2;
        List<PermissionItemModel> list = null;
        TextWrapper textWrapperE = null;
        synchronized (this) {
            // The flags are read and cleared under the lock. A change that arrives while binding
            // runs sets fresh bits for the next pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PermissionCheckViewModel permissionCheckViewModel = this.viewModel;
        // 31 covers all five bits.
        long j3 = j & 31;
        if (j3 != 0) {
            j2 = j;
            // 26 is 16|8|2, so the title is refetched on a full bind, a view model change or a
            // title LiveData change. Example: if only bit 4 is set, 4&26 is 0 and the title is
            // skipped, while 4&28 is 4 and the list updates.
            if ((j2 & 26) != 0) {
                LiveData<TextWrapper> selectionState = permissionCheckViewModel != null ? permissionCheckViewModel.getSelectionState() : null;
                // Moves observation on local field 1 to the current LiveData. A null LiveData
                // leaves the field unobserved.
                updateLiveDataRegistration(1, selectionState);
                if (selectionState != null) {
                    textWrapperE = selectionState.getValue();
                }
            }
            // 28 is 16|8|4: a full bind, a view model change or a list LiveData change.
            if ((j2 & 28) != 0) {
                LiveData<List<PermissionItemModel>> permissionItemList = permissionCheckViewModel != null ? permissionCheckViewModel.getPermissionItemList() : null;
                updateLiveDataRegistration(2, permissionItemList);
                if (permissionItemList != null) {
                    list = permissionItemList.getValue();
                }
            }
        } else {
            j2 = j;
        }
        if ((j2 & 26) != 0) {
            // Receives null when there is no view model or the LiveData holds no value.
            TextViewBindingsKt.setUiText(this.titleText, textWrapperE);
        }
        // Bit 16 is set only by invalidateAll, so the listener is attached once per full bind.
        if ((16 & j2) != 0) {
            this.actionButton.setOnClickListener(this.clickListener);
        }
        if ((j2 & 28) != 0) {
            // The list may be null and is passed on as is.
            RecyclerBindings.updateItems(this.list, list);
        }
        // Runs the toolbar's own bindings on every pass. The toolbar applies its own dirty checks.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }

    static {
        // Sized for the 7 views that mapBindings collects.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{4}, new int[]{LayoutIds.includeToolbarDefault});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(ViewIds.scrollView, 5);
        sparseIntArray.put(ViewIds.subtitleText, 6);
    }
}
