/*
 * Binds a search form to a SearchFormViewModel in both directions. executeBindings pushes the
 * search term into the input, the suggestion list into the results RecyclerView and the
 * input-not-blank flag into the search icon's visibility. The text watcher installed on a full
 * rebind writes every edit back into the search term LiveData. The three LiveData sources are
 * registered as local fields 0 to 2, so their emissions return through onFieldChange as dirty bits
 * that choose what the next pass reads. A tap on the search icon clears the input through the view
 * model.
 */
package app.ui.binding11;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import app.callback.OnClickCallback;
import app.search.list.SearchFormViewModel;
import app.style.config.SearchItemModel;

import com.google.android.material.textfield.TextInputEditText;

import java.util.List;

import app.di8.BR;
import searchmodule.ViewIds;

/**
 * DataBinding 默认实现类
 * Default implementation of the DataBinding.
 */
public class SearchBarBindingImpl extends SearchBarBinding implements OnClickCallback.Listener {

    private static final IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS;

    static {
        VIEWS = new SparseIntArray();
        // These four views carry no binding expressions and are found by id into slots 4 to 7;
        // slots 0 to 3 hold the tagged views.
        VIEWS.put(ViewIds.action_container, 4);
        VIEWS.put(ViewIds.toolbar, 5);
        VIEWS.put(ViewIds.empty_view, 6);
        VIEWS.put(ViewIds.enclosing_scroll_view, 7);
    }

    private final View.OnClickListener mCallback1;
    // 将输入框的文本写回 ViewModel / Writes the input text back into the view model
    private InverseBindingListener searchInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Fires on every edit; if there is no view model or no search term LiveData, the text
            // is not stored anywhere.
            String textIntrospectValue = TextViewBindingAdapter.getTextString(searchInput);
            SearchFormViewModel viewModel = SearchBarBindingImpl.this.viewModel;
            boolean viewModelNotNull = (viewModel != null);
            if (viewModelNotNull) {

                MutableLiveData<String> liveData = viewModel.getSearchTermInput();
                boolean liveDataNotNull = (liveData != null);
                if (liveDataNotNull) {
                    // Setting the value notifies the observer registered at field 1, which marks
                    // 0x2 and schedules setText with the same string; setText skips text whose
                    // contents are unchanged, so the edit does not loop back into the field.
                    liveData.setValue(textIntrospectValue);
                }
            }
        }
    };
    private long dirtyFlags = -1;

    public SearchBarBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, INCLUDES, VIEWS));
    }

    private SearchBarBindingImpl(DataBindingComponent component,
                                 View view,
                                 Object[] objects) {
        // 3 is the count of observed local fields, matching cases 0 to 2 in onFieldChange.
        super(component,
                view,
                3,
                (AppCompatImageView) objects[2],
                (ConstraintLayout) objects[0],
                (NestedScrollView) objects[7],
                (TextInputEditText) objects[1],
                (FrameLayout) objects[4],
                (RecyclerView) objects[3],
                (Toolbar) objects[5],
                (View) objects[6]
        );
        this.searchIcon.setTag(null);
        this.searchContainer.setTag(null);
        this.searchInput.setTag(null);
        this.resultsList.setTag(null);
        setRootTag(view);
        this.mCallback1 = new OnClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Bits 0x1, 0x2 and 0x4 are the three LiveData sources by
            // field id, and 0x8 marks a new view model.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelQuery((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelResults((LiveData<List<SearchItemModel>>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelIsLoading(LiveData<Boolean> viewModelIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuery(MutableLiveData<String> viewModelQuery, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResults(LiveData<List<SearchItemModel>> viewModelResults, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SearchFormViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // The view model is read at tap time, so a tap before one is set does nothing; callbackId
        // is ignored because only id 1 exists.
        SearchFormViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = (viewModel != null);
        if (viewModelNotNull) {
            viewModel.clearSearchTermInput();
        }
    }

    @Override
    public void setViewModel(SearchFormViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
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
        String queryGet = null;
        List<SearchItemModel> resultsGet = null;
        Boolean isLoadingGet = null;
        SearchFormViewModel viewModel = this.viewModel;

        // 0x1f covers every bit. Each inner mask is 0x18 plus one source bit: 0x19 for
        // inputNotBlank, 0x1a for the search term and 0x1c for suggestions. Example: a suggestions
        // emission sets 0x4, which matches only 0x1c, so only the results list is refreshed.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Boolean> inputNotBlank = (viewModel != null) ? viewModel.getInputNotBlank() : null;
                // Registration keeps the binding observing whichever LiveData the current view
                // model returns, replacing the previous one; null unregisters it.
                updateLiveDataRegistration(0, inputNotBlank);
                isLoadingGet = (inputNotBlank != null) ? inputNotBlank.getValue() : null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> searchTermInput = (viewModel != null) ? viewModel.getSearchTermInput() : null;
                updateLiveDataRegistration(1, searchTermInput);
                queryGet = (searchTermInput != null) ? searchTermInput.getValue() : null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<List<SearchItemModel>> suggestionItems = (viewModel != null) ? viewModel.getSuggestionItems() : null;
                updateLiveDataRegistration(2, suggestionItems);
                resultsGet = (suggestionItems != null) ? suggestionItems.getValue() : null;
            }
        }
        // The click listener and text watcher are attached only on a full rebind. They read the
        // view model when fired, so a new view model does not need them attached again.
        if ((dirtyFlags & 0x10L) != 0) {
            this.searchIcon.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // safeUnbox maps a missing value to false, so the icon stays hidden until
            // inputNotBlank is true.
            ViewBindingsKt.setVisible(this.searchIcon, ViewDataBinding.safeUnbox(isLoadingGet));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, queryGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A missing suggestion list reaches updateItems as null.
            RecyclerBindings.updateItems(this.resultsList, resultsGet);
        }
    }
}
