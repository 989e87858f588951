/*
 * Binds an InfiniteAttributedListCardItemModel to a card with a clickable title, a subtitle and
 * two included image tiles. setItem marks the item dirty. executeBindings then reads the first and
 * second items and the title and button data from the model, gives each tile its
 * FavorizableItemModel and finally runs both tiles' own pending bindings. Changes reported by the
 * tiles arrive through onFieldChange and set their own dirty bits, and invalidateAll cascades into
 * both tiles. Clicks on the title reach onClick through a BindingClickListener and are forwarded
 * to the model.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.card.model.InfiniteAttributedListCardItemModel;
import app.factory.BindingIds;
import app.factory.LayoutIds;
import app.factory.ViewIds;
import app.feed.items.FavorizableItemModel;

public class CardSectionContentBinding extends CardSectionBinding implements BindingClickListener.ClickActions {

    /**
     * Seven binding slots in total, matching the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(7);

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Both side sections include the same tile layout.
        String[] includedLayouts = new String[]{"content_attributed_list_item", "content_attributed_list_item"};
        final int leftLayoutId = LayoutIds.imageTile;
        final int rightLayoutId = LayoutIds.imageTile;
        final int[] includedLayoutIds = new int[]{leftLayoutId, rightLayoutId};
        // Slots 4 and 5 receive the two included tile bindings; the private constructor casts
        // exactly these indexes to ImageTileBinding, so the arrays must stay in step with it.
        final int[] includedIndexes = new int[]{4, 5};
        INCLUDES.setIncludes(1, includedLayouts, includedIndexes, includedLayoutIds);
        VIEWS_WITH_IDS = new SparseIntArray();
        // Maps the view with id container to slot 6, which the constructor passes on as the
        // container argument.
        VIEWS_WITH_IDS.put(ViewIds.container, 6);
    }

    private final View.OnClickListener clickListener;
    // Bits 0 and 1 track the included sections, bit 2 the item, bit 3 a full rebind.
    private long dirtyFlags = -1;
    public CardSectionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * Handles local field 0. Only a change of the tile's model property raises bit 0 and reports
     * true; any other property is ignored.
     */
    private boolean onChangeLeftSection(ImageTileBinding binding, int fieldId) {
        if (fieldId == BindingIds.model) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeRightSection(ImageTileBinding binding, int fieldId) {
        // Same as the left handler, but for local field 1 and bit 1.
        if (fieldId == BindingIds.model) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are checked under the lock and the tiles afterwards, so a pending tile update
        // alone is enough to report true.
        if (this.leftSection.hasPendingBindings()) {
            return true;
        } else if (this.rightSection.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 alone is enough for a full pass, because executeBindings tests mask 12, which
            // includes it.
            this.dirtyFlags = 8L;
        }

        // Each tile is invalidated too, since its views are refreshed only by its own bindings,
        // which run at the end of executeBindings.
        this.leftSection.invalidateAll();
        this.rightSection.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLeftSection((ImageTileBinding) object, fieldId);
            case 1:
                return this.onChangeRightSection((ImageTileBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            this.setItem((InfiniteAttributedListCardItemModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        InfiniteAttributedListCardItemModel dataModel = this.item;
        boolean dataModelJavaLangObjectNull = dataModel != null;
        if (dataModelJavaLangObjectNull) {
            dataModel.onClick();
        }
    }

    @Override
    public void setItem(InfiniteAttributedListCardItemModel item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FavorizableItemModel leftSectionModel = null;
        String titleString = null;
        String dataModelSecondButtonTitle = null;
        boolean dataModelHasSecondButton = false;
        InfiniteAttributedListCardItemModel dataModel = this.item;
        FavorizableItemModel rightSectionModel = null;
        // Mask 12 covers the item bit and the full-rebind bit, while the tile bits 0 and 1 do not
        // reread the model. For example, flags 1 give 1 & 12 = 0, so only the tile passes at the
        // end run.
        if ((dirtyFlags & 12L) != 0L) {
            if (dataModel != null) {
                leftSectionModel = dataModel.getFirstItem();
                titleString = dataModel.getTitle();
                dataModelSecondButtonTitle = dataModel.getButtonTitle();
                dataModelHasSecondButton = dataModel.hasButton();
                rightSectionModel = dataModel.getSecondItem();
            }
        }

        // The listener is attached only on a full rebind (bit 3).
        if ((dirtyFlags & 8L) != 0L) {
            this.title.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags & 12L) != 0L) {
            // The title view shows the model's button title and is visible only when hasButton is
            // true, and the subtitle shows the model's title. With a null item both texts are null
            // and both tiles get a null model.
            TextViewBindingAdapter.setText(this.title, dataModelSecondButtonTitle);
            ViewBindingsKt.setVisible(this.title, dataModelHasSecondButton);
            this.leftSection.setTileModel(leftSectionModel);
            this.rightSection.setTileModel(rightSectionModel);
            TextViewBindingAdapter.setText(this.subtitle, titleString);
        }

        // Runs on every pass, whatever the flags, so tile changes marked by bits 0 and 1 still
        // reach the tile views.
        ViewDataBinding.executeBindingsOn(this.leftSection);
        ViewDataBinding.executeBindingsOn(this.rightSection);
    }
    private CardSectionContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot layout: 0 card, 1 layout, 2 subtitle, 3 title, 4 and 5 the
        // tiles, 6 the container. The 2 local fields cover the two tiles.
        super(bindingComponent, root, 2, (MaterialTextView) bindings[3], (ConstraintLayout) bindings[1], (View) bindings[6], (ImageTileBinding) bindings[4], (MaterialCardView) bindings[0], (ImageTileBinding) bindings[5], (MaterialTextView) bindings[2]);
        this.title.setTag((Object) null);
        this.layout.setTag((Object) null);
        // Registers the included tile binding as a child of this binding.
        this.setContainedBinding(this.leftSection);
        this.card.setTag((Object) null);
        this.setContainedBinding(this.rightSection);
        this.subtitle.setTag((Object) null);
        this.setRootTag(root);
        // Source id 1 is the only source, and onClick does not check it.
        this.clickListener = new BindingClickListener(this, 1);

        this.invalidateAll();
    }
}
