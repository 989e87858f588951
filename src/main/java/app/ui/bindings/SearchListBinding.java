/*
 * Base binding for a searchable store list screen. It exposes the toolbar's nested binding, a
 * search field, a card, a RecyclerView and two texts, and holds the IxreRelViewModel that drives
 * them. Its bind helpers attach this binding to a view already inflated from the search_list
 * layout.
 */
package app.ui.bindings;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import loyalty2.LayoutIds;
import ixrerel.IxreRelViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout. The implementation invalidates it, rebinds it and
   * passes it the lifecycle owner alongside its own views.
   */
  public final StatusBarViewBinding toolbar;

  public final MaterialCardView cardView;

  public final ConstraintLayout container;

  public final RecyclerView recyclerView;

  public final SearchView searchView;

  public final MaterialTextView subtitleText;

  public final MaterialTextView titleText;

  protected IxreRelViewModel mViewModel;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView titleText, ConstraintLayout container, SearchView searchView,
      MaterialCardView cardView, RecyclerView recyclerView, MaterialTextView subtitleText,
      StatusBarViewBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
    this.searchView = searchView;
    this.cardView = cardView;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(IxreRelViewModel viewModel);

  public static SearchListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchListBinding bind(View view, Object component) {
    // ViewDataBinding.bind finds the binding class from the search_list layout id; the cast
    // requires the view to come from that layout.
    return (SearchListBinding)ViewDataBinding.bind(component, view, LayoutIds.search_list);
  }
}
