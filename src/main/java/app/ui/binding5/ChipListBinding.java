/*
 * Base binding for the item_attributed_calendar_card layout. It holds seven views, one of them the
 * binding of a nested layout, plus a callback model of type
 * CardItemModel.AttributedCalendarCardItemModel. Both inflate overloads create that layout through
 * ViewDataBinding.inflateInternal and cast the result to this type; the short form supplies
 * DataBindingUtil's default component. Subclasses implement setCallback, and getCallback returns
 * whatever they stored in the callback field.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.card.model.CardItemModel;
import app.factory.LayoutIds;

public abstract class ChipListBinding extends ViewDataBinding
{
    public final RecyclerView recyclerView;
    public final Chip chip;
    /**
     * A FrameBinding for a nested layout rather than a plain view, handed in by the subclass
     * constructor.
     */
    public final FrameBinding itemBinding;
    public final ConstraintLayout layout;
    public final MaterialTextView titleView;
    public final MaterialCardView card;
    public final MaterialTextView subtitleView;
    /**
     * Null until a subclass's setCallback stores a value; getCallback reads it directly.
     */
    protected CardItemModel.AttributedCalendarCardItemModel callback;

    /**
     * Each argument is stored in its field exactly as given, in the order the subclass passes
     * them.
     */
    protected ChipListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerview, Chip chip1, FrameBinding contentbuttonbinding, ConstraintLayout constraintlayout, 
            MaterialTextView materialtextview, MaterialCardView materialcardview, MaterialTextView materialtextview1)
    {
        super(bindingComponent, root, localFieldCount);
        recyclerView = recyclerview;
        chip = chip1;
        itemBinding = contentbuttonbinding;
        layout = constraintlayout;
        titleView = materialtextview;
        card = materialcardview;
        subtitleView = materialtextview1;
    }

    public static ChipListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent)
    {
        return inflate(layoutinflater, viewgroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated Method inflate is deprecated
     */
    @Deprecated
    public static ChipListBinding inflate(LayoutInflater layoutinflater, ViewGroup viewgroup, boolean attachToParent, Object bindingComponent)
    {
        return (ChipListBinding)ViewDataBinding.inflateInternal(layoutinflater, LayoutIds.item_attributed_calendar_card, viewgroup, attachToParent, bindingComponent);
    }

    public CardItemModel.AttributedCalendarCardItemModel getCallback()
    {
        return callback;
    }

    public abstract void setCallback(CardItemModel.AttributedCalendarCardItemModel attributedcalendarcarditemmodel);
}
