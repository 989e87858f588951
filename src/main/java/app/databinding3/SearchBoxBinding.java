/*
 * Declares the abstract binding for the search-box layout. It holds the public view fields a
 * caller reaches after binding, a protected viewModel slot for subclasses, and static bind
 * helpers. bind(View) uses the default binding component, and the deprecated overload casts what
 * ViewDataBinding.bind returns for LayoutIds.searchBox to this type.
 */
package app.databinding3;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.tips.TipsViewModel;

import de.braletix.app.content.ui.tips.SearchBox;

public abstract class SearchBoxBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final SearchBox searchBox;

    public final ComposeView composeView;

    /**
     * Set by the concrete subclass in setViewModel and read during its bindings and click
     * handling.
     */
    protected TipsViewModel viewModel;

    protected SearchBoxBinding(Object object, View view, int i, RecyclerView recyclerView,
                            ConstraintLayout rootLayout, SearchBox searchBox, ComposeView composeView) {
        super(object, view, i);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.searchBox = searchBox;
        this.composeView = composeView;
    }

    public static SearchBoxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBoxBinding bind(View view, Object component) {
        // The view must come from the search-box layout for the lookup by LayoutIds.searchBox to
        // match.
        return (SearchBoxBinding) ViewDataBinding.bind(component, view, LayoutIds.searchBox);
    }

   public abstract void setViewModel(TipsViewModel viewModel);
}
