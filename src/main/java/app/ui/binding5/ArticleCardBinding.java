/*
 * Binds an ImageCardPageItemModel to a card layout of image, chip, title, description,
 * favorization toggle and spacer, and sends taps on the container and on the favorization view
 * back to the model. setItem stores the model and marks a pending rebind, and the data binding
 * base later calls executeBindings, which reads each model getter once and pushes the values into
 * the views. dirtyFlags is the state these calls share under the instance lock: setItem and
 * invalidateAll set bits, hasPendingBindings reads them, and executeBindings takes and clears
 * them. The click listeners are attached only on a pass that carries the invalidateAll bit, and
 * the constructor always triggers such a pass.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import chips.ChipModel;
import app.binding.ChipBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import click.BindingClickListener;
import de.braletix.app.style.ui.favorite.FavorizationView;
import factory.BindingIds;
import app.factory.ViewIds;
import app.imaging.ImageSource;
import app.card.model.ImageCardPageItemModel;
import app.text.TextWrapper;

public class ArticleCardBinding extends CardBindingBase implements BindingClickListener.ClickActions {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The card view is found by its id rather than by a binding tag, so mapBindings stores it
        // at index 7 of the 8-slot array, the slot the constructor casts to MaterialCardView.
        viewIds.put(ViewIds.card, 7);
    }

    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final FavorizationView favorizationView;
    @NonNull
    private final Space spacer;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener containerClickListener;
    @Nullable
    private final android.view.View.OnClickListener favorizationClickListener;

    // bit 0: item set, bit 1: everything invalidated (also rebinds the listeners)
    private long dirtyFlags = -1L;

    public ArticleCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indexes 0 to 6 come from tagged views in the layout and index 7 comes from
        // the viewIds entry above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIds));
    }

    private ArticleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so nothing is observed; the order of these casts decides
        // which inherited view field receives which slot.
        super(bindingComponent, root, 0
                , (com.google.android.material.card.MaterialCardView) bindings[7]
                , (com.google.android.material.chip.Chip) bindings[2]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (de.braletix.app.style.ui.image.SmartImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
        );
        // Clearing the tags removes the binding markers the layout carried, so the bound views
        // hold no tag.
        this.chipView.setTag(null);
        this.descriptionView.setTag(null);
        this.imageView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.favorizationView = (FavorizationView) bindings[3];
        this.favorizationView.setTag(null);
        this.spacer = (Space) bindings[4];
        this.spacer.setTag(null);
        this.titleView.setTag(null);

        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        containerClickListener = new BindingClickListener(this, 1);
        // Both listeners route back to handleClick with the id given here, so changing an id means
        // changing the matching case there.
        favorizationClickListener = new BindingClickListener(this, 2);
        // Replaces the initial all-ones flags with bit 1 alone and schedules the first bind, which
        // fills the views and attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including the all-ones value held before the constructor
            // calls invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is safe because bit 1 triggers everything bit 0 does,
            // so a pending item change is not lost.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is known and any other id returns false. A non-null value of
        // another type throws ClassCastException from the cast, while null passes and clears the
        // item.
        if (BindingIds.item == variableId) {
            setItem((ImageCardPageItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // With zero local fields nothing is observed, so every change notice is reported as not
        // handled.
        switch (localFieldID) {
            default:
                return false;
        }
    }

    // 1: container click, 2: favorization click
    @Override
    public final void handleClick(int id, @Nullable View androidView) {
        switch (id) {
            case 1: {
                // The item is read at click time, not at bind time, so a click after setItem(null)
                // does nothing and a click after a new item acts on the new one even before the
                // views rebind.
                ImageCardPageItemModel action = this.item;
                boolean handled = (action != null);
                if (handled) {
                    action.onClick();
                }
            }
            break;
            case 2: {
                ImageCardPageItemModel action = this.item;
                boolean handled = (action != null);
                if (handled) {
                    action.favorize();
                }
            }
            break;
        }
    }

    @Override
    public void setItem(@Nullable ImageCardPageItemModel Item) {
        this.item = Item;
        synchronized (this) {
            // Only bit 0 is set, so an item change refreshes the view values but does not reattach
            // the click listeners; those keep working because they read the current item.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding are told the item changed before the rebind is scheduled.
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a setItem that arrives during the
            // view updates sets a fresh bit and asks for another pass instead of being wiped.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageCardPageItemModel Item = item;
        boolean favorizationContent = false;
        boolean visible = false;
        java.lang.String description = null;
        boolean descriptionVisible = false;
        boolean favorizationValue = false;
        int descriptionLines = 0;
        java.lang.String title = null;
        boolean titleVisible = false;
        boolean titleOrDescriptionVisible = false;
        java.lang.String imageUrl = null;
        ImageSource chipIcon = null;
        TextWrapper chipLabel = null;
        // Mask 3 covers both an item change and a full invalidation. With a null item every value
        // keeps its default: null texts, image URL and icon, false visibility and checked state,
        // and 0 maximum description lines.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                favorizationContent = Item.getFavorizationContent();
                description = Item.getDescription();
                ChipModel chip = Item.getChip();
                favorizationValue = Item.getFavorizationValue();
                title = Item.getTitle();
                descriptionLines = Item.getDescriptionLines();
                titleVisible = Item.getTitleVisible();
                titleOrDescriptionVisible = Item.getTitleOrDescriptionVisible();
                descriptionVisible = Item.getDescriptionVisible();
                imageUrl = Item.getImageUrl();
                visible = Item.getVisible();
                // A model without a chip leaves icon and label null, while the chip's visibility
                // still comes from the item's own visible flag.
                if (chip != null) {
                    // read chip image
                    chipIcon = chip.getIcon();
                    // read chip label
                    chipLabel = chip.getText();
                }
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            ChipBindings.setChipIconFrom(this.chipView, chipIcon);
            TextViewBindingsKt.setUiText(this.chipView, chipLabel);
            ViewBindingsKt.setVisible(this.chipView, visible);
            this.descriptionView.setMaxLines(descriptionLines);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            ViewBindingsKt.setVisible(this.descriptionView, descriptionVisible);
            SmartImageBindings.setUrl(this.imageView, imageUrl);
            // The toggle's checked state comes from getFavorizationValue and its visibility from
            // getFavorizationContent, so a hidden toggle can still be checked.
            CompoundButtonBindingAdapter.setChecked(this.favorizationView, favorizationValue);
            ViewBindingsKt.setVisible(this.favorizationView, favorizationContent);
            // The spacer follows only the model's title-or-description flag, which is separate
            // from the flags used for the title and description views.
            ViewBindingsKt.setVisible(this.spacer, titleOrDescriptionVisible);
            TextViewBindingAdapter.setText(this.titleView, title);
            ViewBindingsKt.setVisible(this.titleView, titleVisible);
        }
        // Bit 1 only: the listeners are set on the constructor's pass and after later
        // invalidateAll calls, never after a plain setItem.
        if ((dirtyFlagsCopy & 2) != 0) {
            this.container.setOnClickListener(containerClickListener);
            this.favorizationView.setOnClickListener(favorizationClickListener);
        }
    }
}
