/*
 * Declares the views of the store list layout and a bindable section-map view model, plus static
 * helpers that bind an existing view of that layout. The constructor only stores the view
 * references it receives. The view model setter is abstract, and bind uses the default binding
 * component.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.modules.InstoreSectionMapLayout;
import app.instore.sectionmap.InstoreSectionMapViewModel;
import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.map.StoreMapView;

public abstract class StoreListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView addressView;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final FloorFloatingActionButton fab;

    @NonNull
    public final MaterialTextView statusView;

    @NonNull
    public final StoreMapView mapView;

    @NonNull
    public final SmartImageView imageView;

    @NonNull
    public final StatusBarViewBinding toolbarBinding;

    /**
     * Protected so a subclass can read it while binding. Callers replace it through setViewModel.
     */
    @Bindable
    protected InstoreSectionMapViewModel viewModel;

    protected StoreListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialCardView mapCard, MaterialTextView titleView,
            FloorFloatingActionButton fab,
            ConstraintLayout rootLayout, MaterialTextView addressView, SmartImageView imageView,
            MaterialTextView statusView, StoreMapView mapView,
            StatusBarViewBinding toolbarBinding) {
        // The local field count sizes the base class's table of observed slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.addressView = addressView;
        this.imageView = imageView;
        this.statusView = statusView;
        this.mapView = mapView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(
            @Nullable InstoreSectionMapViewModel viewModel);

    @NonNull
    public static StoreListBinding bind(@NonNull View view) {
        // DataBindingUtil.getDefaultComponent returns null unless a default component has been
        // set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreListBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The layout id selects the binding class that ViewDataBinding.bind builds, and the result
        // is cast to StoreListBinding.
        return (StoreListBinding) ViewDataBinding
                .bind(bindingComponent, view, InstoreSectionMapLayout.storeList);
    }

}
