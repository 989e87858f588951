/*
 * Base for a card bound to an InstoreServiceItemModel: it holds the card, image and title views,
 * plus the item that subclasses store through setCardItem and that getCardItem returns.
 */
package app.ui.binding7;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding extends ViewDataBinding {
    /**
     * Written by the subclass setCardItem and read by its executeBindings and click handling.
     */
    protected app.instore.services.ServiceItemModel.InstoreServiceItemModel item;

    public final com.google.android.material.card.MaterialCardView cardView;
    public final de.braletix.app.style.ui.image.SmartImageView image;
    public final com.google.android.material.textview.MaterialTextView titleView;

  protected CardBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.card.MaterialCardView cardView
        , de.braletix.app.style.ui.image.SmartImageView image
        , android.widget.ImageView icon
        , com.google.android.material.textview.MaterialTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.image = image;
        this.titleView = titleView;
    }
    /**
     * ImageCardBinding's implementation stores the item, marks it dirty and requests a rebind.
     */
    public abstract void setCardItem(app.instore.services.ServiceItemModel.InstoreServiceItemModel CardItem);

    public app.instore.services.ServiceItemModel.InstoreServiceItemModel getCardItem() {
        return item;
    }

}
