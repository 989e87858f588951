/*
 * Binds the drilldown search screen to an InstoreDrilldownViewModel. Seven LiveData values fill
 * two lists and a progress view and switch the visibility of the sections list, title, loading
 * card and suggestions list. An included toolbar binding is nested here and kept in step through
 * pending checks, invalidation, the lifecycle owner and executeBindings. Bits 0x1 to 0x80 mark the
 * observed slots 0 to 7 (0x20 is the toolbar), 0x100 a new view model and 0x200 a full rebind.
 * Each view block in executeBindings tests its own bit together with 0x300, so a model swap or
 * full invalidation refreshes every view.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.di8.BR;
import app.modules.BindingVariables;
import app.modules.InstoreSectionMapIds;

public class SearchListBinding extends SearchListBaseBinding {

    /**
     * Sized for the 8 binding slots used by mapBindings below.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    private static final SparseIntArray viewsWithIds;
    static {
        // The root, at index 0, includes the toolbar layout, whose binding fills slot 6.
        includes.setIncludes(0, new String[]{"include_toolbar_default"}, new int[]{6}, new int[]{di.LayoutIds.toolbarLayout});
        viewsWithIds = new SparseIntArray();
        // The view with id searchView goes to slot 7.
        viewsWithIds.put(InstoreSectionMapIds.searchView, 7);
    }
    /**
     * The progress view comes from slot 5 and is kept here because the base constructor takes no
     * progress view.
     */
    private final de.braletix.app.style.ui.progress2.ProgressView2 progressView;
    private long mDirtyFlags = -1L;

    public SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    private SearchListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight observed fields, slots 0 to 7, matching the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.SearchView) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (app.bindings.StatusBarViewBinding) bindings[6]
            );
        this.sectionsList.setTag(null);
        this.progressView = (de.braletix.app.style.ui.progress2.ProgressView2) bindings[5];
        this.progressView.setTag(null);
        this.titleText.setTag(null);
        this.root.setTag(null);
        this.loadingCard.setTag(null);
        this.suggestionsList.setTag(null);
        // Links the toolbar as a child binding. The methods below also forward pending checks,
        // invalidation, the lifecycle owner and execution to it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending when only the toolbar has updates waiting.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 512 is bit 0x200, which every view mask in executeBindings includes through
                // 0x300.
                mDirtyFlags = 512L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the index passed to updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchResult((androidx.lifecycle.LiveData<progress.ViewItem>) object, fieldId);
            case 1 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeIsRefreshing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeIsEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeItems((androidx.lifecycle.LiveData<java.util.List<suggestion.SuggestionItemModel>>) object, fieldId);
            case 5 :
                // Bit 0x20 lies outside every mask in executeBindings, so a toolbar change updates
                // no view of this layout. The toolbar's own bindings run at the end of each pass.
                return onChangeToolbar((app.bindings.StatusBarViewBinding) object, fieldId);
            case 6 :
                return onChangeHasError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeFilterItems((androidx.lifecycle.LiveData<java.util.List<app.home.items.HomeItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchResult(androidx.lifecycle.LiveData<progress.ViewItem> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItems(androidx.lifecycle.LiveData<java.util.List<suggestion.SuggestionItemModel>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(app.bindings.StatusBarViewBinding object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasError(androidx.lifecycle.LiveData<java.lang.Boolean> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFilterItems(androidx.lifecycle.LiveData<java.util.List<app.home.items.HomeItem>> object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the toolbar's LiveData observers follow the same lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((app.instore.drilldown.InstoreDrilldownViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(app.instore.drilldown.InstoreDrilldownViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 forces every LiveData to be read again and re-registered against the new
            // model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so emissions that arrive during the pass set new bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        java.util.List<app.home.items.HomeItem> viewModelSectionsEUnbox = null;
        app.instore.drilldown.InstoreDrilldownViewModel viewModel = this.viewModel;
        progress.ViewItem viewModelSearchResultE = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        androidx.lifecycle.LiveData<java.util.List<app.home.items.HomeItem>> viewModelSections = null;
        boolean viewModelSectionsJavaLangObjectNull = false;
        boolean viewModelIsLoadingJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<progress.ViewItem> viewModelSearchResult = null;
        boolean viewModelIsLoadingEUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsRefreshing = null;
        boolean viewModelIsRefreshingEUnbox = false;
        boolean viewModelIsEmptyStateEUnbox = false;
        boolean viewModelHasErrorEUnbox = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmptyState = null;
        java.util.List<suggestion.SuggestionItemModel> viewModelSuggestionsLiveEUnbox = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasError = null;
        androidx.lifecycle.LiveData<java.util.List<suggestion.SuggestionItemModel>> viewModelSuggestionsLive = null;
        boolean viewModelSuggestionsLiveJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x3df is every bit except the toolbar's 0x20. A toolbar-only change skips all the reads
        // and view updates.
        if ((dirtyFlags & 0x3dfL) != 0) {

            // Example: getNoResultsFound emits, so dirtyFlags is 0x40. Only the 0x340 block reads
            // a value and only loadingCard's visibility changes. A value of 0x100 or 0x200 passes
            // every block.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelSearchResult = viewModel.getViewState();
                    }
                    // Registering with a null LiveData removes the old slot-0 observer, which
                    // keeps slots in step when the model is cleared.
                    updateLiveDataRegistration(0, viewModelSearchResult);


                    if (viewModelSearchResult != null) {
                        viewModelSearchResultE = viewModelSearchResult.getValue();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelIsLoading = viewModel.isSuggestionsVisible();
                    }
                    updateLiveDataRegistration(1, viewModelIsLoading);


                    viewModelIsLoadingJavaLangObjectNull = (viewModelIsLoading) != (null);
                    if (viewModelIsLoadingJavaLangObjectNull) {
                        // safeUnbox maps a null value to false. When the LiveData itself is absent
                        // the flag also stays false.
                        viewModelIsLoadingEUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoading.getValue());
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelIsRefreshing = viewModel.isQueryEmpty();
                    }
                    updateLiveDataRegistration(2, viewModelIsRefreshing);


                    if (viewModelIsRefreshing != null) {
                        viewModelIsRefreshingEUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRefreshing.getValue());
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelIsEmptyState = viewModel.isLoading();
                    }
                    updateLiveDataRegistration(3, viewModelIsEmptyState);


                    if (viewModelIsEmptyState != null) {
                        viewModelIsEmptyStateEUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmptyState.getValue());
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelSuggestionsLive = viewModel.getSuggestions();
                    }
                    updateLiveDataRegistration(4, viewModelSuggestionsLive);


                    viewModelSuggestionsLiveJavaLangObjectNull = (viewModelSuggestionsLive) != (null);
                    if (viewModelSuggestionsLiveJavaLangObjectNull) {
                        viewModelSuggestionsLiveEUnbox = viewModelSuggestionsLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelHasError = viewModel.getNoResultsFound();
                    }
                    updateLiveDataRegistration(6, viewModelHasError);


                    if (viewModelHasError != null) {
                        viewModelHasErrorEUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasError.getValue());
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModelJavaLangObjectNull) {
                        viewModelSections = viewModel.getSections();
                    }
                    updateLiveDataRegistration(7, viewModelSections);


                    viewModelSectionsJavaLangObjectNull = (viewModelSections) != (null);
                    if (viewModelSectionsJavaLangObjectNull) {
                        viewModelSectionsEUnbox = viewModelSections.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The list passed on is null when there is no model, no LiveData, or no value yet.
            app.binding.RecyclerBindings.updateItems(this.sectionsList, viewModelSectionsEUnbox);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // Sections list visibility follows the isQueryEmpty LiveData from slot 2.
            app.binding.ViewBindingsKt.setVisible(this.sectionsList, viewModelIsRefreshingEUnbox);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            app.binding.ProgressBindings.bindProgress(this.progressView, viewModelSearchResultE);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // Title visibility follows the isLoading LiveData from slot 3.
            app.binding.ViewBindingsKt.setVisible(this.titleText, viewModelIsEmptyStateEUnbox);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            app.binding.ViewBindingsKt.setVisible(this.loadingCard, viewModelHasErrorEUnbox);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // Suggestions list contents come from getSuggestions (slot 4), and its visibility
            // comes from isSuggestionsVisible (slot 1) just below.
            app.binding.RecyclerBindings.updateItems(this.suggestionsList, viewModelSuggestionsLiveEUnbox);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            app.binding.ViewBindingsKt.setVisible(this.suggestionsList, viewModelIsLoadingEUnbox);
        }
        // Runs the toolbar's pending bindings on every pass, whichever bits were set here.
        executeBindingsOn(this.toolbar);
    }
}
