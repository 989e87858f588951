/*
 * Declares the views and the item slot for the top image card section, and inflates its layout
 * with the default binding component. A subclass supplies setItem and the actual binding.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.factory.LayoutIds;
import app.feed.items.TopImageCardListItemModel;

/**
 * Abstract binding for content_top_image_card_element: a section title and the list of top image
 * cards. ListSectionBinding binds it.
 */
public abstract class SectionBindingBase extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final RecyclerView list;

    @Nullable
    protected TopImageCardListItemModel item;

    /**
     * The views are passed in ready-made and kept final; localFieldCount goes straight to the
     * base.
     */
    protected SectionBindingBase(Object bindingComponent, View root, int localFieldCount,
        MaterialTextView titleView, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.list = list;
    }

    /** The card list, as the view holder names it. */
    @NonNull
    public RecyclerView getTopImageCards() {
        // Returns the same RecyclerView as the list field, so both names reach one view.
        return list;
    }

    @Nullable
    public TopImageCardListItemModel getItem() {
        return item;
    }

    public abstract void setItem(@Nullable TopImageCardListItemModel item);

    @NonNull
    public static SectionBindingBase inflateWith(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal infers SectionBindingBase as its return type, so a layout that produced
        // some other binding class would fail at this return.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.contentTopImageCardElement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
