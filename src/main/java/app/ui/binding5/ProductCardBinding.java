/*
 * Binds a TopImageCardItemModel to a product card made of a card view, a center image with an
 * overlay, an icon, a second image, a thumbnail from an ImageSource, a favorization toggle, a chip
 * and title and caption texts. setItem stores the model and marks it dirty. executeBindings later
 * reads twelve values from the model and applies texts, image URLs, check state and visibility in
 * one block. Two BindingClickListeners, with source ids 1 and 2, route clicks on the card and on
 * the favorization view to onClick, which calls notifyClick or favorize on the current model.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.binding.ChipBindings;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.callback.BindingClickListener;
import app.card.model.TopImageCardItemModel;
import app.factory.BindingIds;
import app.imaging.ImageSource;
import de.braletix.app.style.ui.favorite.FavorizationView;
import de.braletix.app.style.ui.image.SmartImageView;

public class ProductCardBinding extends ImageItemBinding implements BindingClickListener.ClickActions {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    private final MaterialCardView card;

    private final FavorizationView favorization;

    private final SmartImageView image2;

    private final Chip chip;

    private final MaterialTextView title;

    /**
     * Source id 1, attached to the card on a full rebind; onClick forwards it to notifyClick.
     */
    private final View.OnClickListener cardClickListener;

    /**
     * Source id 2, attached to the favorization view; onClick forwards it to favorize.
     */
    private final View.OnClickListener favClickListener;
    // Bit 0 marks the item as changed, bit 1 requests a full rebind.
    private long dirtyFlags = -1;
    public ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten binding slots, indexes 0 to 9: five go to the inherited views through super and five
        // to the private fields above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 alone makes executeBindings reread the model (mask 3) and reattach both
            // listeners (mask 2).
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.item == variableId) {
            this.setItem((TopImageCardItemModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Any source id other than 1 or 2 is ignored, and both cases drop the click when no model
        // is set.
        switch(sourceId) {
            case 1: {
                TopImageCardItemModel itemValue = this.item;
                boolean itemJavaLangObjectNull = itemValue != null;
                if (itemJavaLangObjectNull) {
                    itemValue.notifyClick();
                }
                break;
            }
            case 2: {
                TopImageCardItemModel itemValue = this.item;
                boolean itemJavaLangObjectNull = itemValue != null;
                if (itemJavaLangObjectNull) {
                    itemValue.favorize();
                }
                break;
            }
        }
    }

    @Override
    public void setItem(TopImageCardItemModel item) {
        this.item = item;
        synchronized(this) {
            // Only bit 0 is set, so the listeners stay as they are and only the views' content is
            // refreshed.
            this.dirtyFlags |= 1L;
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
        boolean isFav = false;
        String chipIconUrl = null;
        boolean favorizable = false;
        boolean chipVisible = false;
        boolean hasCenterImageUrl = false;
        boolean hasIcon = false;
        TopImageCardItemModel itemValue = this.item;
        ImageSource imageSourceValue = null;
        String centerImageUrl = null;
        String iconUrl = null;
        String title = null;
        String chipTitle = null;
        String itemValueCaption = null;
        // With a null item all strings stay null and all flags false, so every setVisible call
        // receives false and the favorization view is unchecked.
        if ((dirtyFlags & 3L) != 0L) {
            if (itemValue != null) {
                favorizable = itemValue.getHasFavorizationContentId();
                hasCenterImageUrl = itemValue.getHasCenterImageUrl();
                hasIcon = itemValue.getHasIcon();
                imageSourceValue = itemValue.getImage();
                chipIconUrl = itemValue.getChipIconUrl();
                itemValueCaption = itemValue.getTeaserText();
                isFav = itemValue.isFavorite();
                title = itemValue.getTitle();
                chipTitle = itemValue.getChipTitle();
                centerImageUrl = itemValue.getCenterImageUrl();
                iconUrl = itemValue.getIconUrl();
                chipVisible = itemValue.getHasChipTitle();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The center image and its overlay share the hasCenterImageUrl flag, and the inherited
            // icon and image2 share hasIcon, so each pair always gets the same visibility.
            SmartImageBindings.setUrl(this.image, centerImageUrl);
            ViewBindingsKt.setVisible(this.image, hasCenterImageUrl);
            ViewBindingsKt.setVisible(this.overlay, hasCenterImageUrl);
            ViewBindingsKt.setVisible(this.icon, hasIcon);
            SmartImageBindings.setImageSource(this.thumbnail, imageSourceValue);
            // isFavorite drives the toggle's check state, while getHasFavorizationContentId
            // decides whether the toggle is shown at all.
            CompoundButtonBindingAdapter.setChecked(this.favorization, isFav);
            ViewBindingsKt.setVisible(this.favorization, favorizable);
            SmartImageBindings.setUrl(this.image2, iconUrl);
            ViewBindingsKt.setVisible(this.image2, hasIcon);
            // The chip gets its title text first, then its icon from chipIconUrl through
            // ChipBindings, then its visibility from getHasChipTitle.
            TextViewBindingAdapter.setText(this.chip, chipTitle);
            ChipBindings.loadChipIcon(this.chip, chipIconUrl);
            ViewBindingsKt.setVisible(this.chip, chipVisible);
            TextViewBindingAdapter.setText(this.title, title);
            TextViewBindingAdapter.setText(this.caption, itemValueCaption);
        }

        // Listeners are attached only on a full rebind, which the constructor requests, so they
        // are in place from the first pass on.
        if ((dirtyFlags & 2L) != 0L) {
            this.card.setOnClickListener(this.cardClickListener);
            this.favorization.setOnClickListener(this.favClickListener);
        }
    }
    private ProductCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the five views the inherited fields need, in the order the parent constructor
        // expects, with no observed local fields.
        super(bindingComponent, root, 0, (SmartImageView) bindings[6], (View) bindings[5], (ImageView) bindings[3], (SmartImageView) bindings[1], (MaterialTextView) bindings[8]);
        this.image.setTag((Object) null);
        this.overlay.setTag((Object) null);
        this.icon.setTag((Object) null);
        this.thumbnail.setTag((Object) null);
        this.card = (MaterialCardView) bindings[0];
        this.card.setTag((Object) null);
        this.favorization = (FavorizationView) bindings[2];
        this.favorization.setTag((Object) null);
        this.image2 = (SmartImageView) bindings[4];
        this.image2.setTag((Object) null);
        this.chip = (Chip) bindings[7];
        this.chip.setTag((Object) null);
        this.title = (MaterialTextView) bindings[9];
        this.title.setTag((Object) null);
        this.caption.setTag((Object) null);
        this.setRootTag(root);
        // The ids must match the cases in onClick: 1 for the card, 2 for the favorization view.
        this.cardClickListener = new BindingClickListener(this, 1);
        this.favClickListener = new BindingClickListener(this, 2);

        // Runs last, after every field and listener is set, because the first pass reads them.
        this.invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
