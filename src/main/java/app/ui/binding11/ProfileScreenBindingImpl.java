/*
 * Binds the profile screen to a SearchResultViewModel. The state LiveData drives a progress view,
 * the inquiryEnabled LiveData shows or hides the header include, and the view model's expert fab
 * handler is handed to that include. Four observed sources each set their own dirtyFlags bit
 * through onFieldChange: two LiveData registered in executeBindings and two includes joined
 * through setContainedBinding. executeBindings reads only the sources whose bits are set, then
 * runs the includes' pending bindings; invalidation, lifecycle owner and pending checks are
 * forwarded to both includes.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProgressBindings;
import app.binding.ViewBindingsKt;
import app.bindings.CardTextBinding;
import app.bindings.StatusBarViewBinding;
import app.search.SearchResultViewModel;

import de.braletix.app.style.ui.progress2.ProgressView2;

import di.LayoutIds;

import fab.expert.ExpertFab;

import progress.ViewItem;

import app.di8.BR;
import searchmodule.ViewIds;

/**
 * DataBinding 默认实现类
 * Default implementation of the DataBinding.
 */
public class ProfileScreenBindingImpl extends ProfileScreenBinding {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS;

    static {
        // Five slots in all. The root at index 0 contains two includes: the toolbar layout goes to
        // slot 2 and the expert fab layout to slot 3.
        INCLUDES = new IncludedLayouts(5);
        INCLUDES.setIncludes(0, new String[] {"include_toolbar_default", "include_expert_fab"}, new int[] {2, 3}, new int[] {LayoutIds.include_toolbar_default, LayoutIds.include_expert_fab});
        VIEWS = new SparseIntArray();
        // The content list has no binding expression, so it is found by id into slot 4.
        VIEWS.put(ViewIds.content_list, 4);
    }

    private final ProgressView2 progress;
    private long dirtyFlags = -1;

    public ProfileScreenBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, INCLUDES, VIEWS));
    }

    private ProfileScreenBindingImpl(DataBindingComponent component,
                                     View view,
                                     Object[] objects) {
        // 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange. Slot 2
        // becomes footerSection and slot 3 becomes headerSection.
        super(component,
                view,
                4,
                (RecyclerView) objects[4],
                (CardTextBinding) objects[3],
                (ConstraintLayout) objects[0],
                (StatusBarViewBinding) objects[2]
        );
        // Joining the include to this binding routes its rebind requests through this parent,
        // which then runs them from executeBindings.
        setContainedBinding(this.headerSection);
        this.progress = (ProgressView2) objects[1];
        this.progress.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.footerSection);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The includes' own pending work counts too; it is checked outside the lock because it
        // belongs to other bindings.
        if (footerSection.hasPendingBindings()) {
            return true;
        }
        if (headerSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit. Bits 0x1 to 0x8 track the observed sources by local
            // field id, and 0x10 marks a new view model.
            dirtyFlags = 0x20L;
        }
        footerSection.invalidateAll();
        headerSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelItems((LiveData<ViewItem>) object, fieldId);
            case 1:
                return onChangeFooterSection((StatusBarViewBinding) object, fieldId);
            case 2:
                return onChangeHeaderSection((CardTextBinding) object, fieldId);
            case 3:
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelItems(LiveData<ViewItem> viewModelItems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterSection(StatusBarViewBinding footerSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeaderSection(CardTextBinding headerSection, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // LiveData registered through updateLiveDataRegistration is observed only while a
        // lifecycle owner is set, so the includes get the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SearchResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpertFab fabHandlerGet = null;
        Boolean isLoadingGet = null;
        ViewItem viewModelItemsGet = null;
        SearchResultViewModel viewModel = this.viewModel;

        // 0x39 combines 0x20, 0x10, 0x8 and 0x1, so any change that needs a view model read enters
        // here; a change in an include alone (0x2 or 0x4) skips it.
        if ((dirtyFlags & 0x39L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<ViewItem> state = (viewModel != null) ? viewModel.getState() : null;
                // Registering at field 0 makes later state emissions arrive as onFieldChange(0),
                // which sets 0x1; a null source drops any earlier registration.
                updateLiveDataRegistration(0, state);
                viewModelItemsGet = (state != null) ? state.getValue() : null;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                fabHandlerGet = (viewModel != null) ? viewModel.getExpertFabHandler() : null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> inquiryEnabled = (viewModel != null) ? viewModel.getInquiryEnabled() : null;
                updateLiveDataRegistration(3, inquiryEnabled);
                isLoadingGet = (inquiryEnabled != null) ? inquiryEnabled.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // safeUnbox turns a missing value into false, so the header stays hidden until
            // inquiryEnabled holds true. Example: a change to inquiryEnabled alone gives 0x8,
            // which matches only 0x38, so just this visibility is redone.
            ViewBindingsKt.setVisible(this.headerSection.getRoot(), ViewDataBinding.safeUnbox(isLoadingGet));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The handler is set before executeBindingsOn below so the include binds the new
            // handler in this same pass.
            this.headerSection.setViewModel(fabHandlerGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            ProgressBindings.bindProgress(this.progress, viewModelItemsGet);
        }
        // Runs on every pass, executing whatever the includes have pending; this is how their own
        // changes (0x2, 0x4) reach the screen.
        ViewDataBinding.executeBindingsOn(this.footerSection);
        ViewDataBinding.executeBindingsOn(this.headerSection);
    }
}
