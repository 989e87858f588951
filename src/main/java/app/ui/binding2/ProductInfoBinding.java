/*
 * Shows one product from a thread message. On each rebind, executeBindings reads the title, image,
 * prices, quantity, rating, energy label and info text from the model and writes them into the
 * views, and a has-check for each optional part drives that part's visibility. Taps on the root
 * layout reach onClick through a ClickHandler and are passed to the model. No LiveData is
 * observed, so new data reaches the views only through setModel or invalidateAll.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.di8.BR;
import app.di2.R;
import app.thread.message.ThreadMessageItem;
import callback.ClickHandler;
import rating.RatingBindings;

/**
 * Binds a ThreadMessageItem.ThreadMessageProductItemModel to the product info layout. Dirty bits: 1 means the model
 * changed, 2 means a full rebind was requested by invalidateAll.
 */
public class ProductInfoBinding extends ProductInfoBaseBinding implements ClickHandler.Listener {

    /**
     * There are no included layouts, so mapBindings only fills the eleven view slots.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_ID_MAP;

    static {
        final SparseIntArray viewIdValues = new SparseIntArray();
        VIEW_ID_MAP = viewIdValues;
        // The divider has no binding tag, so it is found by id and stored in slot 10, the last of
        // the eleven slots.
        viewIdValues.put(R.id.divider, 10);
    }

    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor and reused; whether it takes effect depends on
     * modelHasTargetUrl.
     */
    private final View.OnClickListener clickListener;

    private long mDirtyFlags = -1L;

    public ProductInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits count.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone runs both the model block (mask 3) and the constant block (mask 2).
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId,
                               final Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type for BR.model fails with a
        // ClassCastException.
        if (BR.model == variableId) {
            setModel((ThreadMessageItem.ThreadMessageProductItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId,
                                    final Object object,
                                    final int fieldId) {
        // The local field count is 0, so nothing is registered and no field change can arrive.
        return false;
    }

    @Override
    public final void onClick(final int sourceId,
                              final View callbackArg_0) {
        // The model is read at tap time, so a tap after setModel(null) does nothing.
        final ThreadMessageItem.ThreadMessageProductItemModel model = mModel;
        final boolean modelNonNull = model != null;
        if (modelNonNull) {
            model.onClick();
        }
    }

    @Override
    public void setModel(@Nullable final ThreadMessageItem.ThreadMessageProductItemModel model) {
        this.mModel = model;
        synchronized (this) {
            // Bit 1 alone reruns the model block but not the constant energy score and
            // strike-through.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps any bits set during the pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String priceInfoJavaLangStringModelPriceInfo = null;
        java.lang.String priceOldJavaLangStringModelPriceOld = null;
        boolean modelHasQuantity = false;
        boolean modelHasPriceOld = false;
        java.lang.String infoTextJavaLangStringModelInfoText = null;
        java.lang.String quantityTextJavaLangStringModelQuantityText = null;
        java.lang.String titleJavaLangStringModelTitle = null;
        energylabel.EnergyLabel modelEnergyLabel = null;
        boolean modelHasTargetUrl = false;
        boolean modelHasInfoText = false;
        app.thread.message.ThreadMessageItem.ThreadMessageProductItemModel model = mModel;
        java.lang.String imageUrl = null;
        boolean modelHasEnergyLabel = false;
        boolean modelHasPriceInfo = false;
        boolean modelHasRating = false;
        java.lang.Float modelRatingJavaLangFloat = null;
        price.Price modelPrice = null;
        float ratingFloat = 0;

        // Example: after setModel the flags are 1, and 1 & 3 is nonzero, so every value is
        // re-read. With a null model the locals keep their defaults: null strings, false flags and
        // a rating of 0.
        if ((dirtyFlags & 3L) != 0) {


            if (model != null) {
                // read model.hasPriceInfo()
                modelHasPriceInfo = model.hasPriceInfo();
                // read model.hasEnergyLabel()
                modelHasEnergyLabel = model.hasEnergyLabel();
                // read model.hasRating()
                modelHasRating = model.hasRating();
                // read model.hasPriceOld()
                modelHasPriceOld = model.hasPriceOld();
                // read model.getQuantityText()
                quantityTextJavaLangStringModelQuantityText = model.getQuantityText();
                // read model.getEnergyLabel()
                modelEnergyLabel = model.getEnergyLabel();
                // read model.getImageUrl()
                imageUrl = model.getImageUrl();
                // read model.getPriceInfo()
                priceInfoJavaLangStringModelPriceInfo = model.getPriceInfo();
                // read model.getPriceOld()
                priceOldJavaLangStringModelPriceOld = model.getPriceOld();
                // read model.hasTargetUrl()
                modelHasTargetUrl = model.hasTargetUrl();
                // read model.getTitle()
                titleJavaLangStringModelTitle = model.getTitle();
                // read model.getPrice()
                modelPrice = model.getPrice();
                // read model.hasQuantity()
                modelHasQuantity = model.hasQuantity();
                // read model.getInfoText()
                infoTextJavaLangStringModelInfoText = model.getInfoText();
                // read model.hasInfoText()
                modelHasInfoText = model.hasInfoText();
                // read model.getRating()
                modelRatingJavaLangFloat = model.getRating();
            }


            // read ViewDataBinding.safeUnbox(model.getRating())
            ratingFloat = ViewDataBinding.safeUnbox(modelRatingJavaLangFloat);
        }
        // safeUnbox has already turned a null rating into 0f, so setRating always gets a primitive
        // float. Values are written in the same pass that reads them, so a null model clears each
        // text and passes false to each visibility setter.
        if ((dirtyFlags & 3L) != 0) {

            app.binding.ViewBindingsKt.setVisible(this.energyLabel, modelHasEnergyLabel);
            this.energyLabel.setEnergyLabel(modelEnergyLabel);
            app.binding.SmartImageBindings.setUrl(this.image, imageUrl);
            app.binding.TextViewBindingsKt.setText(this.infoText, infoTextJavaLangStringModelInfoText);
            app.binding.ViewBindingsKt.setVisible(this.infoText, modelHasInfoText);
            // The shared listener goes to the adapter together with the target-url flag, so
            // clickability follows the model.
            adapters.ClickBindings.setClickListener(this.rootLayout, clickListener, modelHasTargetUrl);
            // The Price object is applied as a whole; with a null model, null is passed.
            price.PriceViewKt.applyPrice(this.priceView, modelPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceInfo, priceInfoJavaLangStringModelPriceInfo);
            app.binding.ViewBindingsKt.setVisible(this.priceInfo, modelHasPriceInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceOld, priceOldJavaLangStringModelPriceOld);
            app.binding.ViewBindingsKt.setVisible(this.priceOld, modelHasPriceOld);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quantityText, quantityTextJavaLangStringModelQuantityText);
            app.binding.ViewBindingsKt.setVisible(this.quantityText, modelHasQuantity);
            RatingBindings.setRating(this.rating, ratingFloat);
            app.binding.ViewBindingsKt.setVisible(this.rating, modelHasRating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleJavaLangStringModelTitle);
        }
        // These settings do not depend on the model and are applied only on invalidateAll.
        if ((dirtyFlags & 2) != 0) {

            this.energyLabel.setScore(32);

            app.binding.TextViewBindingsKt.setStrikeThrough(this.priceOld, true);
        }
    }

    private ProductInfoBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // The base view fields come from slots 1 to 10, and slot 0 is kept here as rootLayout. The
        // local field count is 0 because no observable values are used.
        super(bindingComponent, root, 0
                , (de.braletix.app.style.ui.energylabel.EnergyLabelView) bindings[2]
                , (de.braletix.app.style.ui.image.SmartImageView) bindings[1]
                , (com.google.android.material.textview.MaterialTextView) bindings[5]
                , (de.braletix.app.style.ui.price.PriceView) bindings[7]
                , (com.google.android.material.textview.MaterialTextView) bindings[8]
                , (com.google.android.material.textview.MaterialTextView) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[9]
                , (de.braletix.app.style.ui.rating.RatingView) bindings[4]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.view.View) bindings[10]
        );
        this.energyLabel.setTag(null);
        this.image.setTag(null);
        this.infoText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.priceInfo.setTag(null);
        this.priceOld.setTag(null);
        this.quantityText.setTag(null);
        this.rating.setTag(null);
        this.title.setTag(null);
        // Tags the root so that this binding can be found from the view.
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // This runs after the click listener exists, because the first pass under bit 2 hands
        // clickListener to the root layout's adapter.
        invalidateAll();
    }

}
