/*
 * Base of a binding that keeps the views of a search screen as public fields and holds the bound
 * InstoreDrilldownViewModel for a subclass. The constructor only stores the views it is given, and
 * setting the view model is left to the subclass's setViewModel.
 */
package app.ui.binding7;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.instore.drilldown.InstoreDrilldownViewModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the in-store drill-down search screen binding: the toolbar include, the search field,
 * the suggestion and section lists, and the bound InstoreDrilldownViewModel.
 */
public abstract class SearchListBaseBinding extends ViewDataBinding {
    public final RecyclerView sectionsList;
    public final MaterialTextView titleText;
    /**
     * This ConstraintLayout field is separate from the rootView constructor argument, which goes
     * to the superclass as the binding's root.
     */
    public final ConstraintLayout root;
    public final SearchView searchView;
    public final MaterialCardView loadingCard;
    public final RecyclerView suggestionsList;
    /**
     * The toolbar is a binding of its own, not a view. Its invalidation, lifecycle owner and
     * rebinds are not handled in this class.
     */
    public final StatusBarViewBinding toolbar;

    protected InstoreDrilldownViewModel viewModel;

    protected SearchListBaseBinding(Object bindingComponent, View rootView, int localFieldCount,
            RecyclerView sectionsList, MaterialTextView titleText, ConstraintLayout root,
            SearchView searchView, MaterialCardView loadingCard, RecyclerView suggestionsList,
            StatusBarViewBinding toolbar) {
        super(bindingComponent, rootView, localFieldCount);
        this.sectionsList = sectionsList;
        this.titleText = titleText;
        this.root = root;
        this.searchView = searchView;
        this.loadingCard = loadingCard;
        this.suggestionsList = suggestionsList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(InstoreDrilldownViewModel viewModel);

    public InstoreDrilldownViewModel getViewModel() {
        return viewModel;
    }
}
