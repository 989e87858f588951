/*
 * Abstract data-binding base for recycler_list_card, exposing its ConstraintLayout container and
 * RecyclerView and holding an InfiniteCalendarCardsItemModel. inflate supplies the default
 * component to inflateWithComponent, which inflates the layout and casts. Storing the model is
 * left to subclasses through setItem.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.factory.LayoutIds;
import app.feed.items.InfiniteCalendarCardsItemModel;

/**
 * Base for recycler_list_card: a container around one RecyclerView, bound to an
 * InfiniteCalendarCardsItemModel.
 */
public abstract class ContentInfiniteCalendarCardsElementBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final RecyclerView recyclerView;

    protected InfiniteCalendarCardsItemModel item;

    /**
     * The RecyclerView comes before the container in the arguments. i2 becomes ViewDataBinding's
     * count of observed local fields.
     */
    protected ContentInfiniteCalendarCardsElementBinding(Object obj, View view, int i2, RecyclerView recyclerView, ConstraintLayout constraintLayout) {
        super(obj, view, i2);
        this.recyclerView = recyclerView;
        this.container = constraintLayout;
    }

    public static ContentInfiniteCalendarCardsElementBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2) {
        return inflateWithComponent(layoutInflater, viewGroup, z2, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentInfiniteCalendarCardsElementBinding inflateWithComponent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z2, Object obj) {
        // The cast throws ClassCastException if recycler_list_card binds to any type other than
        // ContentInfiniteCalendarCardsElementBinding.
        return (ContentInfiniteCalendarCardsElementBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.recycler_list_card, viewGroup, z2, obj);
    }

    /**
     * Returns null until item is assigned, because the field has no initializer.
     */
    public InfiniteCalendarCardsItemModel getItem() {
        return this.item;
    }

    /**
     * getItem only reflects what an implementation writes into item.
     */
    public abstract void setItem(InfiniteCalendarCardsItemModel infiniteCalendarCardsItemModel);
}
