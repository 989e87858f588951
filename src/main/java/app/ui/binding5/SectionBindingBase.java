package app.ui.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.items.TopImageCardListItemModel;

import com.google.android.material.textview.MaterialTextView;

/**
 * Base for bindings of the top image card list section: a title and the list of cards.
 */
public abstract class SectionBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialTextView titleView;
    @NonNull
    public final RecyclerView list;

    protected TopImageCardListItemModel item;

    protected SectionBindingBase(Object bindingComponent, View root, int localFieldCount,
            MaterialTextView titleView, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.list = list;
    }

    public abstract void setItem(@Nullable TopImageCardListItemModel item);

    @Nullable
    public TopImageCardListItemModel getItem() {
        return item;
    }
}
