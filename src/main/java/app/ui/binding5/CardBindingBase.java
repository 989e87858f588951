/*
 * Abstract binding for an image card page item. It holds the card, chip, description, image and
 * title views, plus the ImageCardPageItemModel that a subclass stores in setItem and getItem
 * returns.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.factory.LayoutIds;

import app.card.model.ImageCardPageItemModel;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

/**
 * Base for content_image_card_page_item bindings: the card's views and its ImageCardPageItemModel.
 */
public abstract class CardBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final Chip chipView;
    @NonNull
    public final MaterialTextView descriptionView;
    @NonNull
    public final SmartImageView imageView;
    @NonNull
    public final MaterialTextView titleView;

    /**
     * Starts null; getItem returns whatever a subclass last stored here.
     */
    protected ImageCardPageItemModel item;

    /**
     * The constructor only stores the five views; the concrete subclass looks them up and passes
     * them in this order.
     */
    protected CardBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialCardView cardView, Chip chipView, MaterialTextView descriptionView,
            SmartImageView imageView, MaterialTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.chipView = chipView;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    public abstract void setItem(@Nullable ImageCardPageItemModel item);

    @NonNull
    public static CardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The explicit type argument fixes inflateInternal's return type to this class, and the
        // layout id selects the concrete binding that is created.
        return ViewDataBinding.<CardBindingBase>inflateInternal(inflater, LayoutIds.contentImageCardPageItem,
                root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public ImageCardPageItemModel getItem() {
        return item;
    }
}
