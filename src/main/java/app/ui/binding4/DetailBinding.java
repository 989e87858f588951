/*
 * Declares the typed view handles and the view-model slot for the detail screen layout, and leaves
 * the binding work to a subclass. A subclass constructor passes the views it located in a fixed
 * parameter order. This class keeps thirteen of them as public final fields that callers can reach
 * directly. The static bind methods attach to an already inflated view of Layouts.detail.
 * setViewModel is the typed entry point through which callers supply the SalesViewModel that
 * drives the bound values and the click actions.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.menu.CounterMenuItem;

import resources.Layouts;

import app.deeplink2.SalesViewModel;

public abstract class DetailBinding extends ViewDataBinding {

    public final ComposeView composeFooter;
    public final ComposeView composeHeader;
    public final CounterMenuItem firstMenuItem;
    public final CounterMenuItem secondMenuItem;
    public final CounterMenuItem thirdMenuItem;
    public final Chip chip;
    public final MaterialTextView titleText;
    public final ConstraintLayout contentLayout;
    public final ScrollView scrollContainer;
    public final CounterMenuItem bulletMenuItem;
    public final View dividerView;
    public final MaterialTextView subtitleText;
    public final MaterialButton actionButton;
    /**
     * Holds the last value passed to setViewModel, and is null until one is set. Subclasses read
     * it when binding values and when handling clicks.
     */
    protected SalesViewModel viewModel;

    /**
     * Parameters are positional and must match the order in which the subclass passes its casts.
     * Several fields take a parameter with a different name: firstMenuItem comes from menuOffers,
     * bulletMenuItem from shoppingListContainer, dividerView from storeTitle and actionButton from
     * storeButton.
     */
    protected DetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            MaterialCardView cardView,
            ImageView image,
            MaterialTextView catalogName,
            ComposeView composeHeader,
            ImageView imageView18,
            MaterialTextView imageView17,
            CounterMenuItem menuOffers,
            CounterMenuItem menuServices,
            CounterMenuItem menuShoppingList,
            MaterialTextView offerDescription,
            Chip offerNote,
            MaterialTextView offerTitle,
            ConstraintLayout contentLayout,
            ConstraintLayout nearestStore,
            ScrollView scrollContainer,
            View spacer,
            View spacer2,
            View spacer3,
            View spacer4,
            MaterialCardView storeLayout,
            CounterMenuItem shoppingListContainer,
            ImageView storeProgressBar,
            View storeTitle,
            MaterialTextView storeLocation,
            MaterialButton storeButton,
            ImageView storeTitle3,
            MaterialTextView textView23,
            ComposeView composeFooter
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeFooter = composeFooter;
        this.composeHeader = composeHeader;
        this.firstMenuItem = menuOffers;
        this.secondMenuItem = menuServices;
        this.thirdMenuItem = menuShoppingList;
        this.chip = offerNote;
        this.titleText = offerTitle;
        this.contentLayout = contentLayout;
        this.scrollContainer = scrollContainer;
        this.bulletMenuItem = shoppingListContainer;
        this.dividerView = storeTitle;
        this.subtitleText = storeLocation;
        this.actionButton = storeButton;
    }

    /**
     * Uses DataBindingUtil's default component. Callers that need another component go through
     * bindWithComponent.
     */
    public static DetailBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DetailBinding bindWithComponent(View view,
            Object bindingComponent) {
        // The base class resolves the binding for the view using the detail layout id. The cast
        // throws ClassCastException if that binding is not a DetailBinding.
        return (DetailBinding) ViewDataBinding.bind(bindingComponent, view, Layouts.detail);
    }

    /**
     * Implementations store the model and schedule a rebind, so the views come to reflect it.
     */
    public abstract void setViewModel(SalesViewModel viewModel);

}
