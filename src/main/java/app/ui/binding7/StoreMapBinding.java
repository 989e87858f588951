/*
 * Declares the floor button, root layout, map and toolbar binding of the store map layout, a
 * bindable view model, and static helpers that bind an existing view of it. StoreMapPanelBinding
 * supplies the concrete setter and the refresh logic.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.bindings.StatusBarViewBinding;
import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.map.StoreMapView;
import app.modules.InstoreSectionMapLayout;
import pelneno.PelneNoViewModel;

public abstract class StoreMapBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FloorFloatingActionButton fab;

    @NonNull
    public final StoreMapView mapView;

    @NonNull
    public final StatusBarViewBinding toolbarBinding;

    /**
     * Read by StoreMapPanelBinding when binding and when the chip is clicked; replaced through
     * setViewModel.
     */
    @Bindable
    protected PelneNoViewModel viewModel;

    protected StoreMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FloorFloatingActionButton fab,
            ConstraintLayout rootLayout, StoreMapView mapView,
            StatusBarViewBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.rootLayout = rootLayout;
        this.mapView = mapView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(@Nullable PelneNoViewModel viewModel);

    @NonNull
    public static StoreMapBinding bind(@NonNull View view) {
        // Delegates using the default component, which is null unless one has been set.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreMapBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Builds the binding registered for the store map layout id and casts it to this type.
        return (StoreMapBinding) ViewDataBinding
                .bind(bindingComponent, view, InstoreSectionMapLayout.storeMap);
    }

}
