/*
 * Declares the views and bindable variables of the store card layout, plus static helpers that
 * bind an existing view hierarchy of that layout. The constructor only stores the view references
 * it receives. The store-item and view-model setters are abstract; StoreDetailBinding implements
 * them by marking dirty bits and requesting a rebind.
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

import de.braletix.app.style.ui.fab.FloorFloatingActionButton;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.map.StoreMapView;
import app.bindings.StatusBarViewBinding;
import app.modules.InstoreSectionMapLayout;
import minevik.MineVikViewModel;
import product.ProductItemModel;

public abstract class StoreCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView addressView;

    @NonNull
    public final MaterialTextView nameView;

    @NonNull
    public final FloorFloatingActionButton fab;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView statusView;

    @NonNull
    public final StoreMapView mapView;

    @NonNull
    public final SmartImageView imageView;

    @NonNull
    public final StatusBarViewBinding toolbarBinding;

    /**
     * Read by the subclass during executeBindings. Replace it through setStoreItem so the change
     * marks the binding dirty.
     */
    @Bindable
    protected ProductItemModel storeItem;

    @Bindable
    protected MineVikViewModel viewModel;

    protected StoreCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView nameView,
            FloorFloatingActionButton fab, MaterialTextView addressView,
            MaterialTextView statusView, SmartImageView imageView, MaterialCardView mapCard, ConstraintLayout rootLayout, StoreMapView mapView,
            StatusBarViewBinding toolbarBinding) {
        // _localFieldCount sizes the base class's table of observed slots; StoreDetailBinding
        // passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.fab = fab;
        this.addressView = addressView;
        this.statusView = statusView;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.mapView = mapView;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setStoreItem(@Nullable ProductItemModel storeItem);

    public abstract void setViewModel(@Nullable MineVikViewModel viewModel);

    @NonNull
    public static StoreCardBinding bind(@NonNull View view) {
        // DataBindingUtil.getDefaultComponent returns null unless a default component has been
        // set, and that value is passed through unchanged.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static StoreCardBinding bindWithComponent(@NonNull View view,
            @Nullable Object bindingComponent) {
        // ViewDataBinding.bind picks the binding class registered for the store card layout id,
        // and the result is cast to this abstract type.
        return (StoreCardBinding) ViewDataBinding
                .bind(bindingComponent, view, InstoreSectionMapLayout.storeCard);
    }

}
