/*
 * Binds a FavorizableItemModel to an image tile with a favorite toggle. Clicks on the tile and on
 * the toggle go to two different model methods. `setTileModel` sets dirty bit 1 and
 * `invalidateAll` sets bit 2; `executeBindings` takes and clears them under the lock. For either
 * bit it redraws the model-driven views; for bit 2 it also tints the two image views and attaches
 * both listeners. Views come from `mapBindings` with nine slots, 0 to 8.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.factory.TagIds;
import app.feed.items.FavorizableItemModel;
import app.image.preload.SmartImageViewKt;
import callback.BindingClickListener;
import de.braletix.app.style.ui.favorite.FavorizationView;
import de.braletix.app.style.ui.image.SmartImageView;

public class FavorizationBinding extends ImageTileBinding implements BindingClickListener.ClickActions {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    /**
     * Null: no included layouts and no views looked up by id alone.
     */
    private static final SparseIntArray sparseIntArray;
    private final FavorizationView favorizationView;
    /**
     * Source id 1 is attached to the root layout and leads to `clickProduct`.
     * `detailClickListener` carries id 2, sits on the favorite toggle and leads to
     * `favorizeProduct`.
     */
    private final View.OnClickListener favoriteClickListener;
    private final View.OnClickListener detailClickListener;
    /**
     * Value 1 marks a new model and value 2 a pending setup. It is read and written under the lock
     * except in the constructor.
     */
    private long dirtyFlags;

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
            // A pending bit 1 is dropped here, but bit 2 alone also triggers the model block
            // through the 3 mask.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but BindingIds.item returns false. A non-null value of another type fails the
        // cast.
        if (BindingIds.item != variableId) {
            return false;
        }
        setTileModel((FavorizableItemModel) variable);
        return true;
    }

    @Override // callback.BindingClickListener.ClickActions
    public final void onClick(int sourceId, View callbackArg_0) {
        FavorizableItemModel presenter;
        // Source 1 calls `clickProduct` and source 2 calls `favorizeProduct`; any other id does
        // nothing. A null model makes either click a no-op.
        if (sourceId != 1) {
            if (sourceId == 2 && (presenter = this.tileModel) != null) {
                presenter.favorizeProduct();
            }
        } else if ((presenter = this.tileModel) != null) {
            presenter.clickProduct();
        }
    }

    @Override
    public void setTileModel(FavorizableItemModel model) {
        this.tileModel = model;
        synchronized (this) {
            // OR keeps bit 2. Example: 2 | 1 = 3 if the model arrives before the first pass, so
            // setup and model block both run.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (count 0), so nothing here can mark the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy-and-clear under the lock keeps a concurrent setter's bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FavorizableItemModel favorizableitemmodel = this.tileModel;
        long flag = dirtyFlags & 3;
        // Defaults used when the model is null: every visibility false, the toggle unchecked, and
        // texts and URLs null.
        boolean favorized = false;
        String imageUrl = null;
        String subtitle = null;
        boolean selected = false;
        boolean linkValue = false;
        boolean subtitleValue = false;
        String linkTitle = null;
        String linkUrl = null;
        boolean priceValue = false;
        String id = null;
        String title = null;
        // With a null model the getters are skipped and the defaults above go to the views.
        // Example: the setup pass right after construction has flag 2 and no model.
        if (flag != 0 && favorizableitemmodel != null) {
            subtitle = favorizableitemmodel.getSubtitle();
            selected = favorizableitemmodel.getSelected();
            linkValue = favorizableitemmodel.getHasLink();
            subtitleValue = favorizableitemmodel.getHasSubtitle();
            linkTitle = favorizableitemmodel.getLinkTitle();
            linkUrl = favorizableitemmodel.getLinkUrl();
            imageUrl = favorizableitemmodel.getImageUrl();
            priceValue = favorizableitemmodel.getHasPrice();
            id = favorizableitemmodel.getPrice();
            favorized = favorizableitemmodel.getFavorized();
            title = favorizableitemmodel.getTitle();
        }
        if (flag != 0) {
            // Each attribute is an icon beside its text: the first (subtitle the icon, price the
            // text) in badge and caption, shown by subtitleValue; the second (linkTitle the icon,
            // linkUrl the text) in icon and detail, shown by linkValue.
            ViewBindingsKt.setVisible(this.background, favorized);
            // The main image loads `getImageUrl` but is shown only when the model has a price.
            SmartImageBindings.setUrl(this.image, imageUrl);
            ViewBindingsKt.setVisible(this.image, priceValue);
            // The caption shows the model's `getPrice` text (held in the local `id`).
            TextViewBindingAdapter.setText(this.caption, id);
            ViewBindingsKt.setVisible(this.caption, subtitleValue);
            SmartImageBindings.setUrl(this.badge, subtitle);
            // Both the toggle's checked state and the background's visibility follow
            // `getFavorized`; the toggle itself is shown only when the model has a link.
            CompoundButtonBindingAdapter.setChecked(this.favorizationView, favorized);
            ViewBindingsKt.setVisible(this.favorizationView, linkValue);
            SmartImageBindings.setUrl(this.icon, linkTitle);
            ViewBindingsKt.setVisible(this.icon, linkValue);
            // The label text always follows `getTitle` and has no visibility flag.
            TextViewBindingsKt.setText(this.label, title);
            ViewBindingsKt.setVisible(this.badge, subtitleValue);
            TextViewBindingAdapter.setText(this.detail, linkUrl);
            ViewBindingsKt.setVisible(this.detail, linkValue);
        }
        // Model-independent setup: both image views get the color resource TagIds.imageTag, and
        // the two listeners are attached.
        if ((dirtyFlags & 2) != 0) {
            SmartImageView smartImageView = this.image;
            int i = TagIds.imageTag;
            // `getColorFromResource` resolves the resource id to a color through the view's
            // context.
            SmartImageViewKt.setColor(smartImageView, ViewDataBinding.getColorFromResource(smartImageView, i));
            this.favorizationView.setOnClickListener(this.detailClickListener);
            this.root.setOnClickListener(this.favoriteClickListener);
            SmartImageView smartImageView2 = this.icon;
            SmartImageViewKt.setColor(smartImageView2, ViewDataBinding.getColorFromResource(smartImageView2, i));
        }
    }

    static {
        sparseIntArray = null;
        bindingInfo = null;
    }

    public FavorizationBinding(DataBindingComponent bindingComponent, View view) {
        // Size 9 covers slots 0 to 8, all read by the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, FavorizationBinding.bindingInfo, FavorizationBinding.sparseIntArray));
    }

    private FavorizationBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The base class receives slot 8 as the background, 4 as the image, 5 as the caption, 1 as
        // the badge, 0 as the root layout, 6 as the icon, 7 as the label and 3 as the detail. Slot
        // 2, the toggle, is kept here.
        super(bindingComponent, view, 0, (View) objs[8], (SmartImageView) objs[4], (MaterialTextView) objs[5], (SmartImageView) objs[1], (ConstraintLayout) objs[0], (SmartImageView) objs[6], (MaterialTextView) objs[7], (MaterialTextView) objs[3]);
        // Replaced by 2 when `invalidateAll` runs below.
        this.dirtyFlags = -1;
        this.background.setTag(null);
        this.image.setTag(null);
        this.caption.setTag(null);
        this.badge.setTag(null);
        this.favorizationView = (FavorizationView) objs[2];
        this.favorizationView.setTag(null);
        // After `mapBindings` has located the views, their tags are reset to null.
        this.root.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.detail.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 given here are the values `onClick` branches on.
        this.favoriteClickListener = new BindingClickListener(this, 1);
        this.detailClickListener = new BindingClickListener(this, 2);
        // Schedules the setup pass, so listeners and tints exist even without a model.
        invalidateAll();
    }
}
