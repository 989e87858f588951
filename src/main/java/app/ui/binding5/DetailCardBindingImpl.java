/*
 * Binds a BottomInfoImageCardItemModel into a tappable card. The card has a main image, a favorite
 * toggle, a title, and an optional bottom section made of an image, a title, a subtitle and
 * spacers. setItem and invalidateAll set dirty bits. executeBindings then reads every text, URL
 * and visibility flag from the model and writes them into the ten mapped views, switching each
 * optional part by the model's has… checks. Taps go through two BindingClickListener instances
 * into onAction, which routes them by id to the current model, so the listeners survive a model
 * replacement. A null model clears the texts and images and passes false to every visibility
 * setter.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.card.model.BottomInfoImageCardItemModel;
import app.factory.BindingIds;
import di.BindingVariables;
import app.ui.listener.BindingClickListener;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.app.style.ui.favorite.FavorizationView;
import de.braletix.app.style.ui.image.SmartImageView;

/**
 * Dirty bits: 1 = item replaced, 2 = full rebind from invalidateAll(). Click listeners are set only on bit 2;
 * every view value is refreshed on either bit (mask 3).
 */
public class DetailCardBindingImpl extends CardItemBinding implements BindingClickListener.ClickActions {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final SmartImageView CardView;
    private final FavorizationView FrameLayout3;
    private final Space ImageView0;
    private final SmartImageView ImageView01;
    private final Space bottomTitleSpace;
    private final MaterialTextView MaterialTextView1;
    private final MaterialTextView MaterialTextView4;
    private final MaterialTextView bottomSubtitleView;
    private final LinearLayout TextView3;
    private final View.OnClickListener ViewBindings;
    private final MaterialCardView cardView0;
    /**
     * Starts at -1, so the first pass acts on both bits.
     */
    private long dirtyFlags = -1;
    private final View.OnClickListener favorize;

    public DetailCardBindingImpl(DataBindingComponent component, View root) {
        // Ten slots, indices 0 to 9, one for each view the constructor casts.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i2) {
        // Super received 0 observable fields, so a change in the model is seen only through
        // setItem or invalidateAll.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.itemModel == variableId) {
            setItem((BottomInfoImageCardItemModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onAction(int sourceId, View v) {
        BottomInfoImageCardItemModel bottomInfoImageCardItemModel = null;
        // Example: a tap on the favorite view arrives with id 2 and calls favorize, a card tap
        // arrives with id 1 and calls onClick, and any other id does nothing. The item is read at
        // tap time, so a null item swallows the tap.
        if (sourceId != 1) {
            if (sourceId == 2) {
                if (this.item != null) {
                    bottomInfoImageCardItemModel = this.item;
                    bottomInfoImageCardItemModel.favorize();
                }
            }
        } else {
            if (this.item != null) {
                bottomInfoImageCardItemModel = this.item;
                bottomInfoImageCardItemModel.onClick();
            }
        }
    }

    public void setItem(BottomInfoImageCardItemModel item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String bottomImageUrl;
        boolean bottomTitle;
        String title;
        String bottomTitle2;
        boolean bottomSubtitle;
        boolean singleArg;
        boolean titleAndSubtitle;
        String bottomImageUrl2;
        boolean favorizationContent;
        boolean favorite;
        boolean bottomText;
        boolean missingBottomText;
        String bottomSubtitle2;
        String imageUrl;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BottomInfoImageCardItemModel item = this.item;
        bottomImageUrl = null;
        bottomTitle2 = null;
        titleAndSubtitle = false;
        bottomImageUrl2 = null;
        favorizationContent = false;
        bottomTitle = false;
        title = null;
        favorite = false;
        bottomText = false;
        bottomSubtitle = false;
        missingBottomText = false;
        singleArg = false;
        bottomSubtitle2 = null;
        imageUrl = null;
        // Both bits feed this block. With a null item, all strings stay null and all visibility
        // flags stay false.
        if ((dirtyFlags & 3) != 0 && item != null) {
            favorizationContent = item.hasFavorizationContent();
            // bottomTitle2 receives the bottom subtitle and bottomImageUrl receives the bottom
            // title. The view writes below follow these values.
            bottomTitle2 = item.getBottomSubtitle();
            bottomImageUrl = item.getBottomTitle();
            bottomSubtitle = item.hasBottomSubtitle();
            titleAndSubtitle = item.hasBottomImageUrl();
            bottomImageUrl2 = item.getBottomImageUrl();
            bottomText = item.hasBottomTitle();
            missingBottomText = item.hasMissingBottomText();
            favorite = item.isFavorite();
            title = item.getTitle();
            singleArg = item.hasBottomText();
            imageUrl = item.getImageUrl();
            bottomTitle = item.hasBottomTitleAndSubtitle();
            // The main image URL is copied into bottomSubtitle2, which the CardView image write
            // below uses.
            bottomSubtitle2 = imageUrl;
        }
        if ((dirtyFlags & 2) != 0) {
            // Listeners are attached only on a full rebind. They read the item at tap time, so a
            // new item needs no reattachment.
            this.cardView0.setOnClickListener(this.ViewBindings);
            this.FrameLayout3.setOnClickListener(this.favorize);
        }
        if ((dirtyFlags & 3) != 0) {
            SmartImageBindings.setUrl(this.CardView, bottomSubtitle2);
            // The checked state comes from isFavorite, and the visibility comes from
            // hasFavorizationContent. The two are set independently.
            CompoundButtonBindingAdapter.setChecked(this.FrameLayout3, favorite);
            ViewBindingsKt.setVisible(this.FrameLayout3, favorizationContent);
            TextViewBindingAdapter.setText(this.MaterialTextView1, title);
            // TextView3 is shown only when the model reports hasMissingBottomText.
            ViewBindingsKt.setVisible(this.TextView3, missingBottomText);
            SmartImageBindings.setUrl(this.ImageView01, bottomImageUrl2);
            ViewBindingsKt.setVisible(this.ImageView01, titleAndSubtitle);
            // ImageView0 is a Space that is shown only when hasBottomText is true.
            ViewBindingsKt.setVisible(this.ImageView0, singleArg);
            TextViewBindingAdapter.setText(this.MaterialTextView4, bottomImageUrl);
            ViewBindingsKt.setVisible(this.MaterialTextView4, bottomText);
            // bottomTitleSpace is shown only when hasBottomTitleAndSubtitle is true.
            ViewBindingsKt.setVisible(this.bottomTitleSpace, bottomTitle);
            TextViewBindingAdapter.setText(this.bottomSubtitleView, bottomTitle2);
            ViewBindingsKt.setVisible(this.bottomSubtitleView, bottomSubtitle);
        }
    }

    private DetailCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // The 0 passed here means no observable fields are registered.
        super(component, root, 0);
        this.dirtyFlags = -1;
        // bindings[0] is the card root. Slots 1 to 9 follow the order of the fields assigned
        // below.
        this.cardView0 = (MaterialCardView) bindings[0];
        this.cardView0.setTag(null);
        this.CardView = (SmartImageView) bindings[1];
        this.CardView.setTag(null);
        this.FrameLayout3 = (FavorizationView) bindings[2];
        this.FrameLayout3.setTag(null);
        this.MaterialTextView1 = (MaterialTextView) bindings[3];
        this.MaterialTextView1.setTag(null);
        this.TextView3 = (LinearLayout) bindings[4];
        this.TextView3.setTag(null);
        this.ImageView01 = (SmartImageView) bindings[5];
        this.ImageView01.setTag(null);
        this.ImageView0 = (Space) bindings[6];
        this.ImageView0.setTag(null);
        this.MaterialTextView4 = (MaterialTextView) bindings[7];
        this.MaterialTextView4.setTag(null);
        this.bottomTitleSpace = (Space) bindings[8];
        this.bottomTitleSpace.setTag(null);
        this.bottomSubtitleView = (MaterialTextView) bindings[9];
        this.bottomSubtitleView.setTag(null);
        setRootTag(root);
        // Ids must match onAction: 2 for the favorite view, 1 for the card. Both listeners are
        // built before invalidateAll(), so the first full pass attaches non-null listeners.
        this.favorize = new BindingClickListener(this, 2);
        this.ViewBindings = new BindingClickListener(this, 1);
        invalidateAll();
    }
}
