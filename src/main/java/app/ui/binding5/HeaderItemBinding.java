/*
 * Concrete binding for the header layout: a ConstraintLayout root that holds a divider and a
 * title. setItem stores a ValneVoItemItemModel and marks dirtyFlags, and executeBindings reads the
 * score text and the border flag once and writes them to the views. The flags are shared under the
 * instance lock by setItem, invalidateAll, hasPendingBindings and executeBindings.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingsKt;
import factory.BindingIds;
import app.card.model.ValneVoItemItemModel;

/**
 * Binds a ValneVoItemModel: the score text goes to the title, the border flag to the
 * divider.
 */
public class HeaderItemBinding extends HeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final android.view.View dividerView;

    // bit 0: item set, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public HeaderItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots from tagged views: 0 is the root layout, 1 the divider and 2 the title
        // passed to HeaderBinding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    private HeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[2]
        );
        // The root field shadows the parameter of the same name: this.root is the ConstraintLayout
        // from slot 0, while setRootTag below receives the parameter.
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.dividerView = (View) bindings[1];
        this.dividerView.setTag(null);
        this.title.setTag(null);

        setRootTag(root);
        // Sets bit 1 and schedules the first bind, so the views get default values before any item
        // is set.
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
            // Assigning bit 1 covers a pending bit 0, since both make executeBindings rewrite
            // every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false. A value that is not a ValneVoItemModel fails the cast.
        if (BindingIds.item == variableId) {
            setItem((ValneVoItemItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // No observable fields are registered, so changes are never handled here.
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable ValneVoItemItemModel Item) {
        this.item = Item;
        synchronized (this) {
            // Sets bit 0 and schedules a rebind; several setItem calls before the rebind runs lead
            // to one executeBindings that reads the latest item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            dirtyFlagsCopy = this.dirtyFlags;
            // Copying and zeroing under the lock lets a setItem made during the view writes leave
            // a fresh bit for the next pass.
            this.dirtyFlags = 0;
        }
        ValneVoItemItemModel Item = item;
        java.lang.String scoreText = null;
        boolean borderVisible = false;
        // A null item leaves the score text null and the divider flag false.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                scoreText = Item.getScoreText();
                borderVisible = Item.isBorderVisible();
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            // The divider visibility is written before the title text, and neither write depends
            // on the other.
            ViewBindingsKt.setVisible(this.dividerView, borderVisible);
            TextViewBindingAdapter.setText(this.title, scoreText);
        }
    }
}
