/*
 * Binds a teaser element with a title, body, image, icon, divider and spacer to a
 * MarketingTeaserItemModel stored in cardData. Taps on the container, the icon and titleView reach
 * onClickCallback through BindingClickListener ids 1, 2 and 3, which call clickPrimary,
 * clickSecondary and clickTertiary. setViewModel raises dirty bit 0 and requests a rebind.
 * executeBindings reads the model once per pass, sets texts, the image URL and visibility, and
 * attaches the listeners only when bit 1 is set.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingsKt;
import app.factory.BindingIds;
import app.factory.ViewIds;
import app.feed.items.MarketingTeaserItemModel;
import callback.BindingClickListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.image.SmartImageView;

public class ContentTitleChipElementBindingImpl  extends CardGuidelineBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = ViewsWithIDs();

    /**
     * The image view lives in this class, at slot 2, rather than in the parent binding.
     */
    @NonNull private final SmartImageView image;
    @NonNull private final FrameLayout frame;
    @NonNull private final ConstraintLayout container;
    @NonNull private final ImageView icon;
    // Bit 0: view model changed; bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    /**
     * These are created in a different order from their ids; only the id given to each
     * BindingClickListener decides what a tap calls.
     */
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener containerClickListener;

    public ContentTitleChipElementBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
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
            // Bit 1 alone triggers a full pass, because the pass masks with 3.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type fails the cast, and null clears
        // the element.
        if (BindingIds.viewModel == variableId) {
            setViewModel(
                    (MarketingTeaserItemModel) viewModel
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClickCallback(
            final int id,
            final View view
    ) {
        // Id 1 is the container, id 2 the icon and id 3 titleView; an unknown id falls through
        // with no effect. Each case reads cardData afresh, so taps while no model is set do
        // nothing.
        switch (id) {
            case 1 : {
                final MarketingTeaserItemModel cardData = this.cardData;
                final boolean hasCardData = (cardData != null);
                if (hasCardData) {
                    cardData.clickPrimary();
                }
                break;
            }
            case 2 : {
                final MarketingTeaserItemModel cardData = this.cardData;
                final boolean hasCardData = (cardData != null);
                if (hasCardData) {
                    cardData.clickSecondary();
                }
                break;
            }
            case 3 : {
                final MarketingTeaserItemModel cardData = this.cardData;
                final boolean hasCardData = (cardData != null);
                if (hasCardData) {
                    cardData.clickTertiary();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(
            @Nullable MarketingTeaserItemModel viewModel
    ) {
        // The field is set before the dirty bit, so a pass triggered by the bit uses this model.
        this.cardData = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked block keeps a later setter's bit for its own
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final long dirtyFlagsRest = dirtyFlags & 3;

        boolean hasDescription = false;
        String description = null;
        String imageUrl = null;
        String title = null;
        boolean hasContent = false;
        boolean hasCloseableId = false;
        boolean hasTitle = false;
        final MarketingTeaserItemModel cardData = this.cardData;
        boolean hasImageUrl = false;

        // With no model, every visibility is passed as false and every text and URL as null.
        if ((dirtyFlagsRest != 0) && (cardData != null)) {
            hasContent = cardData.hasContent();
            description = cardData.getDescription();
            hasCloseableId = cardData.hasCloseableId();
            title = cardData.getTitle();
            hasTitle = cardData.hasTitle();
            hasDescription = cardData.hasDescription();
            hasImageUrl = cardData.hasImageUrl();
            imageUrl = cardData.getImageUrl();
        }

        // The listeners do not depend on the model, so they are reattached only on a full
        // invalidation, including the first pass after construction.
        if ((dirtyFlags & 2) != 0) {
            this.titleView.setOnClickListener(this.firstClickListener);
            this.container.setOnClickListener(this.containerClickListener);
            this.icon.setOnClickListener(this.iconClickListener);
        }

        if (dirtyFlagsRest != 0) {
            // The texts cross over: titleView shows the description under hasDescription, and
            // bodyView shows the title under hasTitle.
            TextViewBindingAdapter.setText(
                    this.titleView,
                    description
            );
            ViewBindingsKt.setVisible(
                    this.titleView,
                    hasDescription
            );
            // The divider and the spacer both follow hasContent, so they always share one
            // visibility.
            ViewBindingsKt.setVisible(
                    this.dividerView,
                    hasContent
            );
            ViewBindingsKt.setVisible(
                    this.image,
                    hasImageUrl
            );
            // The URL is set even when the image is hidden.
            this.image.setUrl(
                    imageUrl
            );
            // The icon is shown only when hasCloseableId is true; its tap calls clickSecondary.
            ViewBindingsKt.setVisible(
                    this.icon,
                    hasCloseableId
            );
            ViewBindingsKt.setVisible(
                    this.spacerView,
                    hasContent
            );
            TextViewBindingAdapter.setText(
                    this.bodyView,
                    title
            );
            ViewBindingsKt.setVisible(
                    this.bodyView,
                    hasTitle
            );
        }
    }

    private ContentTitleChipElementBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 0 means no observed fields. Slots 8, 7, 4, 5 and 6 come from the mapped array, and
        // the nulls fill parent slots that have no view in this layout.
        super(
                bindingComponent,
                root,
                0,
                (MaterialCardView) bindings[8],
                (MaterialTextView) bindings[7],
                (View) bindings[4],
                null,
                null,
                (View) bindings[5],
                (MaterialTextView) bindings[6]);

        this.titleView.setTag(null);
        this.dividerView.setTag(null);
        this.frame = (FrameLayout) bindings[0];
        this.frame.setTag(null);
        this.container = (ConstraintLayout) bindings[1];
        this.container.setTag(null);
        this.image = (SmartImageView) bindings[2];
        this.image.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.spacerView.setTag(null);
        this.bodyView.setTag(null);

        setRootTag(root);
        iconClickListener = new BindingClickListener(this, 2);
        firstClickListener = new BindingClickListener(this, 3);
        containerClickListener = new BindingClickListener(this, 1);
        // This comes last so that the first full pass finds both the view fields and the listeners
        // assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int someOtherField) {
        return false;
    }

    @NonNull
    private static SparseIntArray ViewsWithIDs() {
        final SparseIntArray viewsWithIds = new SparseIntArray();
        // Slot 8 follows the tagged views 0 to 7 and matches the count of 9 given to mapBindings.
        viewsWithIds.put(ViewIds.cardView, 8);
        return viewsWithIds;
    }

}
