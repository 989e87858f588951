/*
 * Keeps the views of a section card as public fields, together with a HomeItem.SectionItemModel
 * slot for subclasses. The constructor only stores the views it is given. setCardItem is abstract,
 * and getCardItem returns the item field, which only subclass code can assign.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.home.items.HomeItem;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.image.SmartImageView;

/**
 * Base for bindings of a section card: the card, its image, the leaf icon, the title and the
 * bound HomeItem.SectionItemModel.
 */
public abstract class ArticleCardBaseBinding extends ViewDataBinding {
    public final MaterialCardView cardView;
    public final SmartImageView image;
    public final ImageView icon;
    public final MaterialTextView titleView;

    protected HomeItem.SectionItemModel item;

    protected ArticleCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialCardView cardView, SmartImageView image, ImageView icon, MaterialTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.image = image;
        this.icon = icon;
        this.titleView = titleView;
    }

    /**
     * The implementing binding decides which views the item drives. getCardItem returns null until
     * that code assigns item.
     */
    public abstract void setCardItem(HomeItem.SectionItemModel item);

    public HomeItem.SectionItemModel getCardItem() {
        return item;
    }
}
