/*
 * Fills a product offer card from a ProductOfferItemModel and forwards card clicks to the model's
 * `notifyClick`. `setProductItem` stores the model and sets dirty bit 1, and `invalidateAll` sets
 * bit 2. `requestRebind` then leads the data binding library to call `executeBindings`, which
 * takes and clears the bits under the lock. Either bit redraws every model-driven view; bit 2 also
 * sets the energy label score, the card click listener and the strike-through on the old price.
 * All view references come from one `mapBindings` call in the public constructor.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.card.model.ProductOfferItemModel;
import app.factory.BindingIds;
import callback.BindingClickListener;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.price.PriceView;
import de.braletix.app.style.ui.rating.RatingView;
import energylabel.EnergyLabel;
import price.Price;

public class EnergyLabelCardBinding extends ProductInfoBinding implements BindingClickListener.ClickActions {
    /**
     * Both statics stay null: the layout has no included layouts and no views that `mapBindings`
     * must look up by id.
     */
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray sparseIntArray;
    private final MaterialCardView cardView;
    private final View.OnClickListener cardClickListener;
    private final ConstraintLayout container;
    /**
     * Value 1 means the model changed and value 2 means the one-time setup is due.
     * `hasPendingBindings` reports whether either is set. Outside the constructor every read and
     * write happens inside `synchronized (this)`.
     */
    private long dirtyFlags;
    private final MaterialTextView titleView;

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
            // Assigning instead of OR-ing drops a pending bit 1. Nothing is lost, because
            // `executeBindings` masks with 3, so bit 2 alone also runs the model pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.item belongs to this layout; any other id returns false. A non-null
        // value that is not a ProductOfferItemModel makes the cast throw ClassCastException.
        if (BindingIds.item != variableId) {
            return false;
        }
        setProductItem((ProductOfferItemModel) variable);
        return true;
    }

    @Override // callback.BindingClickListener.ClickActions
    public final void onClick(int sourceId, View callbackArg_0) {
        // `sourceId` and the clicked view are ignored; with no model set the click does nothing.
        ProductOfferItemModel presenter = this.item;
        boolean callbackArg_0Null = presenter != null;
        if (callbackArg_0Null) {
            presenter.notifyClick();
        }
    }

    @Override
    public void setProductItem(ProductOfferItemModel item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2. Example: the constructor leaves 2, this call makes it 3,
            // and `executeBindings` sees 3 & 3 != 0 and 3 & 2 != 0, so it runs both blocks.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        Float ratingItemModel;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter call during the view updates sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductOfferItemModel productofferitemmodel = this.item;
        // With a null model these defaults reach the views: null texts, URL and label, rating 0,
        // and false for every `setVisible` call.
        float ratingItemModel2 = 0.0f;
        boolean itemModelHasPriceInfo = false;
        boolean itemModelHasRating = false;
        boolean itemModelHasPriceOld = false;
        EnergyLabel itemModelEnergyLabel = null;
        String urlValue = null;
        String itemModelPriceInfo = null;
        String itemModelPriceOld = null;
        boolean itemModelHasPrice = false;
        String titleValue = null;
        Price itemModelPrice = null;
        String itemModelInfoText = null;
        boolean itemModelHasInfoText = false;
        // Mask 3 tests both bits. Example: after construction the flags are 2, 2 & 3 = 2, so views
        // start from the defaults even before a model is set.
        long flag = dirtyFlags & 3;
        if (flag != 0) {
            if (productofferitemmodel != null) {
                itemModelHasPriceInfo = productofferitemmodel.hasPriceInfo();
                itemModelHasRating = productofferitemmodel.hasRating();
                itemModelHasPriceOld = productofferitemmodel.hasPriceOld();
                itemModelEnergyLabel = productofferitemmodel.getEnergyLabel();
                urlValue = productofferitemmodel.getImageUrl();
                itemModelPriceInfo = productofferitemmodel.getPriceInfo();
                itemModelPriceOld = productofferitemmodel.getPriceOld();
                itemModelHasPrice = productofferitemmodel.hasPrice();
                titleValue = productofferitemmodel.getTitle();
                itemModelPrice = productofferitemmodel.getPrice();
                itemModelInfoText = productofferitemmodel.getInfoText();
                itemModelHasInfoText = productofferitemmodel.hasInfoText();
                ratingItemModel = productofferitemmodel.getRating();
            } else {
                ratingItemModel = null;
            }
            // `safeUnbox` turns a null rating into 0f, so `setRating` always gets a number.
            ratingItemModel2 = safeUnbox(ratingItemModel);
        }
        if (flag != 0) {
            this.energyLabel.setEnergyLabel(itemModelEnergyLabel);
            SmartImageBindings.setUrl(this.image, urlValue);
            TextViewBindingsKt.setText(this.name, itemModelInfoText);
            ViewBindingsKt.setVisible(this.name, itemModelHasInfoText);
            // This `titleView` is the class's own private view from slot 8 and shows the price
            // info text. The info text goes to `name`, the old price to `info`, and the title to
            // `note`.
            TextViewBindingAdapter.setText(this.titleView, itemModelPriceInfo);
            ViewBindingsKt.setVisible(this.titleView, itemModelHasPriceInfo);
            this.price.setPrice(itemModelPrice);
            ViewBindingsKt.setVisible(this.price, itemModelHasPrice);
            TextViewBindingAdapter.setText(this.info, itemModelPriceOld);
            ViewBindingsKt.setVisible(this.info, itemModelHasPriceOld);
            this.rating.setRating(ratingItemModel2);
            ViewBindingsKt.setVisible(this.rating, itemModelHasRating);
            TextViewBindingAdapter.setText(this.note, titleValue);
        }
        // Only `invalidateAll` sets bit 2, so these model-independent settings run once after
        // construction and again only on an explicit `invalidateAll`.
        if ((dirtyFlags & 2) != 0) {
            this.energyLabel.setScore(32);
            this.cardView.setOnClickListener(this.cardClickListener);
            TextViewBindingsKt.setStrikeThrough(this.info, true);
        }
    }

    static {
        sparseIntArray = null;
        bindingInfo = null;
    }

    public EnergyLabelCardBinding(DataBindingComponent bindingComponent, View view) {
        // The size 10 covers array slots 0 to 9, which the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, EnergyLabelCardBinding.bindingInfo, EnergyLabelCardBinding.sparseIntArray));
    }

    private EnergyLabelCardBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // The base class receives slot 9 as the energy label, 2 as the image, 5 as `name`, 7 as
        // the price, 6 as `info`, 4 as the rating and 3 as `note`. Slots 0, 1 and 8 are kept here
        // as the container, the card and the title.
        super(bindingComponent, view, 0, (EnergyLabelView) objs[9], (SmartImageView) objs[2], (MaterialTextView) objs[5], (PriceView) objs[7], (MaterialTextView) objs[6], (RatingView) objs[4], (MaterialTextView) objs[3]);
        // Every bit is set here, but `invalidateAll` below overwrites the value with 2.
        this.dirtyFlags = -1;
        // The tags served only `mapBindings` in finding these views, so each is reset to null.
        this.energyLabel.setTag(null);
        this.image.setTag(null);
        this.name.setTag(null);
        this.container = (ConstraintLayout) objs[0];
        this.container.setTag(null);
        this.cardView = (MaterialCardView) objs[1];
        this.cardView.setTag(null);
        this.titleView = (MaterialTextView) objs[8];
        this.titleView.setTag(null);
        this.price.setTag(null);
        this.info.setTag(null);
        this.rating.setTag(null);
        this.note.setTag(null);
        // `setRootTag` links the root view to this binding, so DataBindingUtil.getBinding can find
        // it from the view.
        setRootTag(view);
        // The listener is created with source id 1, which `onClick` does not check.
        this.cardClickListener = new BindingClickListener(this, 1);
        // Schedules the first pass with bit 2, so the click listener and fixed styles are applied
        // even if no model is ever set.
        invalidateAll();
    }
}
