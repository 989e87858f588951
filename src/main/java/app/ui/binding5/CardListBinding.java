/*
 * Base binding for the item_attributed_tagged_image layout. It holds the five widgets a subclass
 * passes in, the current model, and factory methods that inflate the layout. The three-argument
 * inflate delegates to the four-argument one, which casts the result of
 * ViewDataBinding.inflateInternal. The binding created for that layout must therefore extend this
 * type. Subclasses decide in setModel how a change is marked and applied.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.feed.items.AttributedTaggedImageItemModel;
import de.braletix.app.style.ui.image.SmartImageView;

public abstract class CardListBinding extends ViewDataBinding
{
    public final Chip chip;
    public final MaterialCardView card;
    public final RecyclerView recyclerView;
    public final SmartImageView image;
    public final MaterialTextView title;
    /**
     * Written by the subclass's setModel and returned unchanged by getModel. It is null until a
     * model is set.
     */
    protected AttributedTaggedImageItemModel model;

    protected CardListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerview, MaterialCardView materialcardview, Chip chip1, SmartImageView smartimageview, MaterialTextView materialtextview)
    {
        super(bindingComponent, root, localFieldCount);
        recyclerView = recyclerview;
        card = materialcardview;
        chip = chip1;
        image = smartimageview;
        title = materialtextview;
    }

    public static CardListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent)
    {
        // Supplies DataBindingUtil's default binding component, so callers need not pass one.
        return inflate(layoutinflater, viewgroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Method inflate is deprecated
     */
    @Deprecated
    public static CardListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent, Object bindingComponent)
    {
        return (CardListBinding)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.item_attributed_tagged_image, viewgroup, attachToParent, bindingComponent);
    }

    public abstract void setModel(AttributedTaggedImageItemModel attributedtaggedimageitemmodel);

    public AttributedTaggedImageItemModel getModel() {
        return model;
    }
}
