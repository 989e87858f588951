/*
 * Abstract binding for a product offer layout with an energy label, an image, a name, a price, an
 * info text, a rating and a note. It keeps the ProductOfferItemModel that a subclass binds through
 * setProductItem, and inflate builds it from the productInfo layout id with the default binding
 * component.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.card.model.ProductOfferItemModel;
import app.factory.LayoutIds;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.price.PriceView;
import de.braletix.app.style.ui.rating.RatingView;

public abstract class ProductInfoBinding extends ViewDataBinding {

    public final EnergyLabelView energyLabel;

    public final SmartImageView image;

    public final MaterialTextView name;

    public final PriceView price;

    public final MaterialTextView info;

    public final RatingView rating;

    public final MaterialTextView note;

    /**
     * Returned by getProductItem; subclasses set it in setProductItem.
     */
    protected ProductOfferItemModel item;


    protected ProductInfoBinding(Object bindingComponent, View view, int localFieldCount,
                                    EnergyLabelView energyLabel, SmartImageView image, MaterialTextView name, PriceView price, MaterialTextView info,
                                    RatingView rating, MaterialTextView note) {
        // localFieldCount is passed unchanged to ViewDataBinding, which sizes its observed-field
        // slots from it.
        super(bindingComponent, view, localFieldCount);
        this.energyLabel = energyLabel;
        this.image = image;
        this.name = name;
        this.price = price;
        this.info = info;
        this.rating = rating;
        this.note = note;
    }

    public static ProductInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ProductInfoBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductInfoBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes the productInfo layout id yields a ProductInfoBinding subclass; any
        // other binding type throws ClassCastException.
        return (ProductInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productInfo, root, attachToRoot, bindingComponent);
    }


    /**
     * Declared only; a subclass decides how each offer field reaches the views above.
     */
    public abstract void setProductItem(ProductOfferItemModel item);

    public ProductOfferItemModel getProductItem() {
        return item;
    }
}
