/*
 * Binds a TopImageCardListItemModel to a section layout with a title and a RecyclerView of
 * TopImageCardItemModel cards. setItem stores the model and marks dirtyFlags, and the data binding
 * base later runs executeBindings, which reads the title, its visibility, the card spacing and the
 * card list once and writes them out. The title and list views are inherited, and the flags are
 * read and written only under the instance lock.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerBindings;
import app.binding.ViewBindingsKt;
import factory.BindingIds;
import app.feed.items.TopImageCardListItemModel;
import app.card.model.TopImageCardItemModel;

public class ListSectionBinding extends SectionBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    // bit 0: item set, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public ListSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged slots: 0 is the ConstraintLayout root, 1 the title and 2 the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private ListSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as the title view and slot 2 as the list; swapping the indexes would
        // make the casts throw.
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // This root field shadows the constructor parameter, and setRootTag below receives the
        // parameter.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.list.setTag(null);

        setRootTag(root);
        // Sets bit 1 and schedules the first bind, so the title and list get values before any
        // item is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a non-null value of another type fails the cast.
        if (BindingIds.item == variableId) {
            setItem((TopImageCardListItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable TopImageCardListItemModel Item) {
        // The item field is inherited; it is stored before the flag is set, so executeBindings
        // reads the new value.
        this.item = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps a setItem made during binding from being
            // dropped.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TopImageCardListItemModel Item = item;
        int cardSpacing = 0;
        boolean titleVisible = false;
        List<TopImageCardItemModel> cards = null;
        java.lang.String title = null;
        // A null item gives a null title, false title visibility, spacing 0 and a null card list.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                cardSpacing = Item.getCardSpacing();
                titleVisible = Item.getTitleVisible();
                cards = Item.getCards();
                title = Item.getTitle();
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewBindingsKt.setVisible(this.titleView, titleVisible);
            // The card spacing is passed to RecyclerBindings.scrollToPosition before the card list
            // is replaced.
            RecyclerBindings.scrollToPosition(this.list, cardSpacing);
            RecyclerBindings.updateItems(this.list, cards);
        }
    }
}
