/*
 * Binds a speech bubble model onto a card with a background image, a title, a description, a link
 * button and a thumbnail. setViewModel stores the model and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings writes model content for either bit but attaches listeners and the
 * corner radius only for 0x2. Clicks on the card and on the button both go through onClick to the
 * model's speech bubble handler.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import app.feed.items.SpeechBubbleItemModel;
import app.factory.BindingIds;
import app.factory.DimenIds;
import app.factory.ViewIds;
import app.binding.MaterialCardBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.callback.BindingClickListener;

public class ImageCardBinding extends ImageCardLayoutBinding implements BindingClickListener.ClickActions {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 model changed, 0x2 full rebind; -1 keeps every bit set until the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final FrameLayout container;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 7 and 8 are found by id; the other slots come from layout tags.
        sViewsWithIds.put(ViewIds.innerLayout, 7);
        sViewsWithIds.put(ViewIds.linearContainer, 8);
    }

    public ImageCardBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Nine slots: the FrameLayout root at 0, the bound views at 1 to 6, and the id-mapped
        // views at 7 and 8.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    private ImageCardBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // This layout has no guidelines, so both guideline arguments are null; the base
        // constructor does not store them.
        super(
                bindingComponent,
                root,
                0,
                (de.braletix.app.style.ui.image.SmartImageView) bindings[1],
                (com.google.android.material.card.MaterialCardView) bindings[2],
                (android.widget.TextView) bindings[5],
                null,
                null,
                (com.google.android.material.button.MaterialButton) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[7],
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[8],
                (de.braletix.app.style.ui.image.SmartImageView) bindings[3]
        );
        image.setTag((Object) null);
        card.setTag((Object) null);
        title.setTag((Object) null);
        button.setTag((Object) null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag((Object) null);
        subtitle.setTag((Object) null);
        thumbnail.setTag((Object) null);
        setRootTag(root);
        // Ids 1 and 2 let onClick tell card clicks from button clicks.
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending model bit with the full-rebind bit; 0x2 is still inside the
            // 0x3 content mask, so the model is still written.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((SpeechBubbleItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(
            int sourceId,
            View callbackArg_0
    ) {
        // Both sources call the same handler; the model is read at click time, and a null model
        // makes the click do nothing.
        switch (sourceId) {
            case 1: {
                var viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSpeechBubbleClick();
                }
                break;
            }
            case 2: {
                var viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.onSpeechBubbleClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(SpeechBubbleItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the viewModel property before requesting the rebind.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock, so a setViewModel that runs during this
            // pass is picked up by the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var viewModel = this.viewModel;

        String subtitle = null;
        String imageUrl = null;
        String buttonTitle = null;
        String cardTitle = null;
        String title3 = null;
        boolean showButton = false;
        boolean showTitle = false;
        boolean showThumbnail = false;

        // A null model leaves all texts and URLs null and hides the description, button and thumbnail.
        if (((0x3L & dirtyFlags) != 0) && viewModel != null) {
            // The local named subtitle holds the background image URL and feeds image, while
            // imageUrl holds the title image URL and feeds thumbnail.
            subtitle = viewModel.getBackgroundImageUrl();
            imageUrl = viewModel.getTitleImageUrl();
            showButton = viewModel.getShowLink();
            cardTitle = viewModel.getTitle();
            showThumbnail = viewModel.getShowTitleImage();
            title3 = viewModel.getDescription();
            showTitle = viewModel.getShowDescription();
            buttonTitle = viewModel.getLinkTitle();
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.image.setUrl(subtitle);
            TextViewBindingAdapter.setText(this.title, cardTitle);
            // The view named subtitle shows the description, and its visibility follows
            // getShowDescription; the view named title shows the card title and is never hidden
            // here.
            app.binding.ViewBindingsKt.setVisible(this.subtitle, showTitle);
            TextViewBindingAdapter.setText(this.button, buttonTitle);
            app.binding.ViewBindingsKt.setVisible(this.button, showButton);
            TextViewBindingAdapter.setText(this.subtitle, title3);
            app.binding.ViewBindingsKt.setVisible(this.thumbnail, showThumbnail);
            this.thumbnail.setUrl(imageUrl);
        }

        if ((dirtyFlags & 0x2) != 0) {
            // Listeners and the corner radius do not depend on the model, so they are applied only
            // on a full rebind. Example: a later setViewModel leaves 0x1, which passes the 0x3
            // test above but not this one.
            this.card.setOnClickListener(firstClickListener);
            MaterialCardBindings.setCornerRadius(
                    this.card,
                    this.card.getResources().getDimension(DimenIds.cardCornerRadius)
            );
            this.button.setOnClickListener(secondClickListener);
        }
    }
}
