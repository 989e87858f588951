package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import resources.R;
import app.thread.message.ThreadMessageItem;

/**
 * Abstract binding for R.layout.item_thread_message_expanded_product, holding a ProductItem.
 */
public abstract class ProductInfoBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final de.braletix.app.style.ui.energylabel.EnergyLabelView energyLabel;
    @NonNull
    public final de.braletix.app.style.ui.image.SmartImageView image;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView infoText;
    @NonNull
    public final de.braletix.app.style.ui.price.PriceView priceView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView priceInfo;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView priceOld;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView quantityText;
    @NonNull
    public final de.braletix.app.style.ui.rating.RatingView rating;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView title;
    @NonNull
    public final View divider;
    // variables
    protected ThreadMessageItem.ProductItem mModel;

    protected ProductInfoBaseBinding(Object bindingComponent, View root, int localFieldCount
        , de.braletix.app.style.ui.energylabel.EnergyLabelView energyLabel
        , de.braletix.app.style.ui.image.SmartImageView image
        , com.google.android.material.textview.MaterialTextView infoText
        , de.braletix.app.style.ui.price.PriceView priceView
        , com.google.android.material.textview.MaterialTextView priceInfo
        , com.google.android.material.textview.MaterialTextView priceOld
        , com.google.android.material.textview.MaterialTextView quantityText
        , de.braletix.app.style.ui.rating.RatingView rating
        , com.google.android.material.textview.MaterialTextView title
        , View divider) {
        super(bindingComponent, root, localFieldCount);
        this.energyLabel = energyLabel;
        this.image = image;
        this.infoText = infoText;
        this.priceView = priceView;
        this.priceInfo = priceInfo;
        this.priceOld = priceOld;
        this.quantityText = quantityText;
        this.rating = rating;
        this.title = title;
        this.divider = divider;
    }

    public abstract void setModel(@Nullable ThreadMessageItem.ProductItem model);

    @Nullable
    public ThreadMessageItem.ProductItem getModel() {
        return mModel;
    }

    @NonNull
    public static ProductInfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ProductInfoBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_expanded_product, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
