/*
 * Abstract base for the search bar screen: it exposes the search icon, container, input, result
 * list, toolbar and empty view, keeps the SearchFormViewModel for the implementation, and binds an
 * already inflated hierarchy through the searchbar layout id.
 */
package app.ui.binding11;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.search.list.SearchFormViewModel;

import com.google.android.material.textfield.TextInputEditText;

import searchmodule.Layouts;

/**
 * DataBinding 生成的 SearchBar 绑定
 * Generated DataBinding for the SearchBar.
 */
public abstract class SearchBarBinding extends ViewDataBinding {

    public final AppCompatImageView searchIcon;

    /**
     * Written only through setViewModel in the implementation, which reads it anew at bind time,
     * on taps and on text changes.
     */
    protected SearchFormViewModel viewModel;

    public final ConstraintLayout searchContainer;

    public final TextInputEditText searchInput;

    public final RecyclerView resultsList;

    /**
     * Like emptyView, located by id in the implementation and never set by a binding expression.
     */
    public final Toolbar toolbar;

    public final View emptyView;

    protected SearchBarBinding(Object component,
                               View rootView,
                               int intIdentifier,
                               AppCompatImageView searchIcon,
                               ConstraintLayout searchContainer,
                               NestedScrollView enclosingScrollView,
                               TextInputEditText searchInput,
                               FrameLayout actionContainer,
                               RecyclerView resultsList,
                               Toolbar toolbar,
                               View emptyView) {
        super(component, rootView, intIdentifier);
        this.searchIcon = searchIcon;
        this.searchContainer = searchContainer;
        this.searchInput = searchInput;
        this.resultsList = resultsList;
        this.toolbar = toolbar;
        this.emptyView = emptyView;
    }

    public abstract void setViewModel(SearchFormViewModel viewModel);

    /**
     * Binds rootView, which must already be inflated, with the default component; no inflation
     * happens here.
     */
    public static SearchBarBinding inflate(View rootView) {
        return inflate(rootView, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBarBinding inflate(View rootView, Object component) {
        // bind attaches the binding registered for Layouts.searchbar, so the cast needs that
        // layout to map to a SearchBarBinding subclass.
        return (SearchBarBinding) bind(component, rootView, Layouts.searchbar);
    }
}
