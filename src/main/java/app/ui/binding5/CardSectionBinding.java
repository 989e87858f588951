/*
 * Abstract binding for a card section layout: it holds the card, its inner layout, title and
 * subtitle text views and two included ImageTileBinding children. It also keeps the
 * InfiniteAttributedListCardItemModel that a subclass binds through setItem. The static inflate
 * methods build an instance from the card section layout id.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.card.model.InfiniteAttributedListCardItemModel;
import app.factory.LayoutIds;

public abstract class CardSectionBinding extends ViewDataBinding {

    public final MaterialTextView title;

    public final ConstraintLayout layout;

    public final ImageTileBinding leftSection;

    public final MaterialCardView card;

    public final ImageTileBinding rightSection;

    public final MaterialTextView subtitle;

    protected InfiniteAttributedListCardItemModel item;


    protected CardSectionBinding(Object bindingComponent, View view, int localFieldCount,
                                    MaterialTextView title, ConstraintLayout layout, View container, ImageTileBinding leftSection, MaterialCardView card,
                                    ImageTileBinding rightSection, MaterialTextView subtitle) {
        // localFieldCount sizes the library's table of observed fields; the content subclass
        // passes 2, one for each included tile.
        super(bindingComponent, view, localFieldCount);
        this.title = title;
        this.layout = layout;
        this.leftSection = leftSection;
        this.card = card;
        this.rightSection = rightSection;
        this.subtitle = subtitle;
    }

    public static CardSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the cast in inflateWith assumes the layout
        // id maps to a subclass of this type.
        return CardSectionBinding.inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardSectionBinding inflateWith(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (CardSectionBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardSection, root, attachToRoot,
                bindingComponent);
    }

    /**
     * CardSectionContentBinding's version stores the model, marks it dirty and schedules a rebind,
     * so the views change later, not during this call.
     */
    public abstract void setItem(InfiniteAttributedListCardItemModel item);

    public InfiniteAttributedListCardItemModel getItem() {
        return item;
    }
}
