/*
 * Shows one quantified product offer in a row and sends row clicks to the model's `click`.
 * `setItem` stores the model and sets dirty bit 1, and `invalidateAll` sets bit 2. The library
 * then calls `executeBindings`, which claims the bits under the lock and redraws every
 * model-driven view when either bit is set. On bit 2 it also sets the label score, the container
 * listener and the strike-through on the old-price view. Views come from one `mapBindings` call,
 * which finds the divider by id through the static table.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.factory.ViewIds;
import app.feed.items.QuantifiedProductOfferItemModel;
import callback.BindingClickListener;
import de.braletix.app.style.ui.energylabel.EnergyLabelView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.style.ui.price.PriceView;
import de.braletix.app.style.ui.rating.RatingView;
import energylabel.EnergyLabel;
import price.Price;

public class ExtendedProductDetailBinding extends ProductDetailBinding implements BindingClickListener.ClickActions {
    /**
     * No included layouts. `sparseIntArray` maps ViewIds.divider to slot 11, so `mapBindings`
     * finds that view by its id.
     */
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray sparseIntArray;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout container;
    /**
     * Value 1 means a new model and value 2 means setup is due. All accesses outside the
     * constructor are synchronized on this binding.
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
            // Assignment discards a pending bit 1, but the 3 mask in `executeBindings` still runs
            // the model pass on bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BindingIds.item is accepted; other ids return false. A non-null value of another
        // type throws ClassCastException at the cast.
        if (BindingIds.item != variableId) {
            return false;
        }
        setItem((QuantifiedProductOfferItemModel) variable);
        return true;
    }

    @Override // callback.BindingClickListener.ClickActions
    public final void onClick(int sourceId, View callbackArg_0) {
        // `sourceId` is not checked; without a model the click is ignored.
        QuantifiedProductOfferItemModel presenter = this.viewModel;
        boolean callbackArg_0Null = presenter != null;
        if (callbackArg_0Null) {
            presenter.click();
        }
    }

    @Override
    public void setItem(QuantifiedProductOfferItemModel item) {
        this.viewModel = item;
        synchronized (this) {
            // OR keeps bit 2. Example: set before the first pass, the flags become 2 | 1 = 3, and
            // `executeBindings` runs both the model and setup blocks.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were registered, so this never reports a change.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        Float ratingItemModel;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits in one locked step means a setter call made during the
            // pass sets new bits for the next pass.
            this.dirtyFlags = 0;
        }
        QuantifiedProductOfferItemModel quantifiedproductofferitemmodel = this.viewModel;
        // A null model leaves these defaults: texts, URL, price and label null, rating 0, and
        // every view given false visibility.
        float ratingItemModel2 = 0.0f;
        boolean itemModelHasPriceInfo = false;
        boolean itemModelIsLastItem = false;
        boolean itemModelHasRating = false;
        boolean itemModelHasPriceOld = false;
        EnergyLabel itemModelEnergyLabel = null;
        String imageUrl = null;
        String itemModelPriceInfo = null;
        String itemModelPriceOld = null;
        boolean itemModelHasPrice = false;
        String titleValue = null;
        Price itemModelPrice = null;
        boolean itemModelHasQuantity = false;
        String itemModelInfoText = null;
        boolean itemModelHasInfoText = false;
        String quantity = null;
        // Mask 3 runs the model block for a new model (1) and for the setup pass (2). Example:
        // right after construction, 2 & 3 = 2.
        long flag = dirtyFlags & 3;
        if (flag != 0) {
            if (quantifiedproductofferitemmodel != null) {
                itemModelHasPriceInfo = quantifiedproductofferitemmodel.hasPriceInfo();
                itemModelIsLastItem = quantifiedproductofferitemmodel.isLastItem();
                itemModelHasRating = quantifiedproductofferitemmodel.hasRating();
                itemModelHasPriceOld = quantifiedproductofferitemmodel.hasPriceOld();
                itemModelEnergyLabel = quantifiedproductofferitemmodel.getEnergyLabel();
                imageUrl = quantifiedproductofferitemmodel.getImageUrl();
                itemModelPriceInfo = quantifiedproductofferitemmodel.getPriceInfo();
                itemModelPriceOld = quantifiedproductofferitemmodel.getPriceOld();
                itemModelHasPrice = quantifiedproductofferitemmodel.hasPrice();
                titleValue = quantifiedproductofferitemmodel.getTitle();
                itemModelPrice = quantifiedproductofferitemmodel.getPrice();
                itemModelHasQuantity = quantifiedproductofferitemmodel.hasQuantity();
                itemModelInfoText = quantifiedproductofferitemmodel.getInfoText();
                itemModelHasInfoText = quantifiedproductofferitemmodel.hasInfoText();
                quantity = quantifiedproductofferitemmodel.getQuantity();
                ratingItemModel = quantifiedproductofferitemmodel.getRating();
            } else {
                ratingItemModel = null;
            }
            // A null rating becomes 0f through `safeUnbox`.
            ratingItemModel2 = safeUnbox(ratingItemModel);
        }
        if (flag != 0) {
            // The inherited `root` field is the child view from slot 10, not the binding's root.
            // It is visible only when the model reports the last item, and hidden when there is no
            // model.
            ViewBindingsKt.setVisible(this.root, itemModelIsLastItem);
            this.energyLabelView.setEnergyLabel(itemModelEnergyLabel);
            SmartImageBindings.setUrl(this.imageView, imageUrl);
            // The texts land in these views: info text in `titleView`, price info in
            // `subtitleView`, old price in `ratingLabelView`, quantity in `footerView`, and title
            // in `detailView`.
            TextViewBindingsKt.setText(this.titleView, itemModelInfoText);
            ViewBindingsKt.setVisible(this.titleView, itemModelHasInfoText);
            this.priceView.setPrice(itemModelPrice);
            ViewBindingsKt.setVisible(this.priceView, itemModelHasPrice);
            TextViewBindingAdapter.setText(this.subtitleView, itemModelPriceInfo);
            ViewBindingsKt.setVisible(this.subtitleView, itemModelHasPriceInfo);
            TextViewBindingAdapter.setText(this.ratingLabelView, itemModelPriceOld);
            ViewBindingsKt.setVisible(this.ratingLabelView, itemModelHasPriceOld);
            TextViewBindingAdapter.setText(this.footerView, quantity);
            ViewBindingsKt.setVisible(this.footerView, itemModelHasQuantity);
            this.ratingView.setRating(ratingItemModel2);
            ViewBindingsKt.setVisible(this.ratingView, itemModelHasRating);
            TextViewBindingAdapter.setText(this.detailView, titleValue);
        }
        // Bit 2 comes only from `invalidateAll`, so these model-independent settings are applied
        // once after construction or on an explicit `invalidateAll`.
        if ((dirtyFlags & 2) != 0) {
            this.energyLabelView.setScore(32);
            this.container.setOnClickListener(this.clickListener);
            TextViewBindingsKt.setStrikeThrough(this.ratingLabelView, true);
        }
    }

    static {
        ViewDataBinding.IncludedLayouts includes = null;
        SparseIntArray views = new SparseIntArray();
        sparseIntArray = views;
        views.put(ViewIds.divider, 11);
        bindingInfo = includes;
    }

    public ExtendedProductDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Size 12 covers slots 0 to 11, including the divider at 11 named in `sparseIntArray`.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, ExtendedProductDetailBinding.bindingInfo, ExtendedProductDetailBinding.sparseIntArray));
    }

    private ExtendedProductDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Base class order: slot 10 as `root`, 2 as the energy label, 1 as the image, 5 as
        // `titleView`, 7 as the price, 8 as `subtitleView`, 6 as `ratingLabelView`, 9 as
        // `footerView`, 4 as the rating, 3 as `detailView` and 11 as the divider.
        super(bindingComponent, view, 0, (View) objs[10], (EnergyLabelView) objs[2], (SmartImageView) objs[1], (MaterialTextView) objs[5], (PriceView) objs[7], (MaterialTextView) objs[8], (MaterialTextView) objs[6], (MaterialTextView) objs[9], (RatingView) objs[4], (MaterialTextView) objs[3], (View) objs[11]);
        // Overwritten with 2 by `invalidateAll` at the end of the constructor.
        this.dirtyFlags = -1;
        // The tags were needed only for `mapBindings` to locate the views, so they are reset.
        this.root.setTag(null);
        this.energyLabelView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        // Slot 0 is the layout's outer ConstraintLayout, which receives the click listener in the
        // setup pass.
        this.container = (ConstraintLayout) objs[0];
        this.container.setTag(null);
        this.priceView.setTag(null);
        this.subtitleView.setTag(null);
        this.ratingLabelView.setTag(null);
        this.footerView.setTag(null);
        this.ratingView.setTag(null);
        this.detailView.setTag(null);
        setRootTag(view);
        // Created with source id 1; `onClick` does not check the id.
        this.clickListener = new BindingClickListener(this, 1);
        // Queues the first pass with bit 2, which attaches the listener whether or not a model is
        // ever set.
        invalidateAll();
    }
}
