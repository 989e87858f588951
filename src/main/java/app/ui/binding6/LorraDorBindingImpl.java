/*
 * Passes seven values from a LorraDorElementItemModel to the single CatchViewGroup that makes up
 * the whole layout. These are the background, collectible and collector image URLs, the minimum
 * collectible count, the button title, and the tutorial's start button text and description HTML.
 * setItem stores the model and raises bit 0b1, invalidateAll raises 0b10, and either bit makes
 * executeBindings push every value again. The model itself is also handed to the view as its
 * finish click listener.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.game.lorrador.CatchViewGroup;

import app.form.item.LorraDorElementItemModel;
import lz.BindingIds;

public class LorraDorBindingImpl extends LorraDorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;


    // dirty flag
    private long dirtyFlags = -1;

    public LorraDorBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LorraDorBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // No observed fields (count 0); the view reaches the base class's catchView through this
        // constructor.
        super(component, root, 0, (CatchViewGroup) bindings[0]);
        this.catchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0b10;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = false;
        if (BindingIds.item == variableId) {
            variableSet = true;
            setItem((LorraDorElementItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable LorraDorElementItemModel item) {
        // The field is set before the dirty bit, so the pass that the bit triggers already sees
        // the new item.
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so bits raised during the pass lead
            // to a fresh pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding
        String collectibleUrl = null;
        String backgroundUrl = null;
        // These defaults apply when no item is set: null for every string and 0 for the count, and
        // they are still written to the view.
        int minCollectibleCount = 0;
        String collectorUrl = null;
        String buttonTitle = null;
        String tutorialStartButtonText = null;
        String tutorialDescriptionHtml = null;
        // model
        LorraDorElementItemModel item = this.item;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            if (item != null) {
                collectibleUrl = item.getCollectibleImage();
                backgroundUrl = item.getBackgroundImage();
                minCollectibleCount = item.getMinCollectibleCount();
                collectorUrl = item.getCollectorImage();
                buttonTitle = item.getButtonTitle();
                // Two getters feed setters of other names: getStartButtonTitle goes to
                // setTutorialStartButtonText and getDescriptionHtml to setTutorialDescriptionHtml.
                tutorialStartButtonText = item.getStartButtonTitle();
                tutorialDescriptionHtml = item.getDescriptionHtml();
            }
        }
        // view binding
        if ((dirtyFlags & 0b11) != 0) {
            this.catchView.setBackgroundUrl(backgroundUrl);
            this.catchView.setButtonTitle(buttonTitle);
            this.catchView.setCollectibleUrl(collectibleUrl);
            this.catchView.setCollectorUrl(collectorUrl);
            this.catchView.setMinCollectibleCount(minCollectibleCount);
            this.catchView.setTutorialDescriptionHtml(tutorialDescriptionHtml);
            this.catchView.setTutorialStartButtonText(tutorialStartButtonText);
            // Unlike the other setters, this one takes the model object itself, so with no item
            // the view receives null.
            this.catchView.setFinishClickListener(item);
        }
    }
}
