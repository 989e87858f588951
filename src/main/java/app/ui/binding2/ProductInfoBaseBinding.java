/*
 * Abstract binding class for one product row inside an expanded thread message. It exposes the ten
 * views as public final fields and keeps the current ThreadMessageProductItemModel for a subclass
 * to apply in setModel. The inflate method creates the layout's binding through the default
 * component.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import app.thread.message.ThreadMessageItem;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.price.PriceView;
import de.braletix.app.style.ui.rating.RatingView;
import threadres.LayoutIds;

/**
 * Abstract binding for item_thread_message_expanded_product: one product of a thread message.
 * ProductInfoBinding binds it.
 */
public abstract class ProductInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final EnergyLabelView energyLabel;
    @NonNull
    public final SmartImageView image;
    @NonNull
    public final MaterialTextView infoText;
    @NonNull
    public final PriceView priceView;
    @NonNull
    public final MaterialTextView priceInfo;
    @NonNull
    public final MaterialTextView priceOld;
    @NonNull
    public final MaterialTextView quantityText;
    @NonNull
    public final RatingView rating;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final View divider;

    /**
     * Starts null and has no getter here; only subclasses see it, after they assign it in
     * setModel.
     */
    @Nullable
    protected ThreadMessageItem.ThreadMessageProductItemModel mModel;

    protected ProductInfoBaseBinding(Object bindingComponent, View root, int localFieldCount,
        EnergyLabelView energyLabel, SmartImageView image, MaterialTextView infoText, PriceView priceView,
        MaterialTextView priceInfo, MaterialTextView priceOld, MaterialTextView quantityText, RatingView rating,
        MaterialTextView title, View divider) {
        // The constructor only stores the views. The concrete subclass looks them up and passes
        // them in this parameter order.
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

    /**
     * Each concrete binding decides how the model's values reach the views.
     */
    public abstract void setModel(@Nullable ThreadMessageItem.ThreadMessageProductItemModel model);

    @NonNull
    public static ProductInfoBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout and returns its binding via the default DataBindingComponent. As
        // with LayoutInflater, the view is added to root only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.LAYOUT_ITEMTHREADMESSAGEEXPANDEDPRODUCT, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
