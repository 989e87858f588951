/*
 * Declares the abstract base for the product detail row. It holds the views a generated subclass
 * fills from a QuantifiedProductOfferItemModel and builds that subclass through `inflate`.
 * `getItem` returns the model the subclass stored.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.feed.items.QuantifiedProductOfferItemModel;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.price.PriceView;
import de.braletix.app.style.ui.rating.RatingView;

public abstract class ProductDetailBinding extends ViewDataBinding {
    /**
     * Despite its name, this field holds the child view passed as the fourth constructor argument,
     * not the view `getRoot()` returns.
     */
    public final View root;
    public final EnergyLabelView energyLabelView;
    public final SmartImageView imageView;
    public final MaterialTextView titleView;
    public final PriceView priceView;
    public final MaterialTextView subtitleView;
    public final MaterialTextView ratingLabelView;
    public final MaterialTextView footerView;
    public final RatingView ratingView;
    public final MaterialTextView detailView;
    /**
     * Written only by a subclass's `setItem`; null until then.
     */
    protected QuantifiedProductOfferItemModel viewModel;

    public abstract void setItem(QuantifiedProductOfferItemModel viewModel);

    @Deprecated
    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object bindingComponent) {
        // The cast holds only if the library maps LayoutIds.productDetail to a
        // ProductDetailBinding subclass.
        return (ProductDetailBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.productDetail, root, attachToParent, bindingComponent);
    }

    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        // Uses the library's default binding component, null unless set through DataBindingUtil.
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * `root2` is the layout root and goes to ViewDataBinding; the separate `root` parameter fills
     * the field of that name. The remaining views are stored in argument order.
     */
    protected ProductDetailBinding(Object bindingComponent, View root2, int localFieldCount, View root, EnergyLabelView energyLabelView2, SmartImageView imageView, MaterialTextView titleView2, PriceView priceView2, MaterialTextView subtitleView2, MaterialTextView ratingLabelView2, MaterialTextView footerView2, RatingView ratingView2, MaterialTextView detailView2, View root_2) {
        super(bindingComponent, root2, localFieldCount);
        this.root = root;
        this.energyLabelView = energyLabelView2;
        this.imageView = imageView;
        this.titleView = titleView2;
        this.priceView = priceView2;
        this.subtitleView = subtitleView2;
        this.ratingLabelView = ratingLabelView2;
        this.footerView = footerView2;
        this.ratingView = ratingView2;
        this.detailView = detailView2;
    }

    public QuantifiedProductOfferItemModel getItem() {
        // Returns null until a subclass has stored a model.
        return viewModel;
    }
}
