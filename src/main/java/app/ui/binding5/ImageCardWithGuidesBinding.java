/*
 * Binds the same speech bubble content as ImageCardBinding, but for a layout with a
 * ConstraintLayout root and two guidelines, mapped into eleven slots. Model content is written
 * when the model bit 0x1 or the full-rebind bit 0x2 is set. The two click listeners and the corner
 * radius are applied only on a full rebind. Clicks on the card and on the button both reach the
 * model's speech bubble handler.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.MaterialCardBindings;
import app.callback.BindingClickListener;
import app.factory.BindingIds;
import app.factory.DimenIds;
import app.factory.ViewIds;
import app.feed.items.SpeechBubbleItemModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageCardWithGuidesBinding extends ImageCardLayoutBinding implements BindingClickListener.ClickActions {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 new model, 0x2 full rebind; starting at -1 keeps hasPendingBindings true until
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout container;
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;

    static {
        // Four views are found by id into slots 7 to 10, the two guidelines among them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.secondGuideline, 7);
        sViewsWithIds.put(ViewIds.firstGuideline, 8);
        sViewsWithIds.put(ViewIds.innerLayout, 9);
        sViewsWithIds.put(ViewIds.linearContainer, 10);
    }

    public ImageCardWithGuidesBinding(
            DataBindingComponent bindingComponent,
            View root
    ) {
        // Eleven slots: the ConstraintLayout root at 0, the bound views at 1 to 6, and the
        // id-mapped views at 7 to 10.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds)
        );
    }

    private ImageCardWithGuidesBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        // Slot 8 is passed as the first guideline and slot 7 as the second, matching the ids put
        // in the static block.
        super(
                bindingComponent,
                root,
                0,
                (de.braletix.app.style.ui.image.SmartImageView) bindings[1],
                (com.google.android.material.card.MaterialCardView) bindings[2],
                (android.widget.TextView) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (androidx.constraintlayout.widget.Guideline) bindings[7],
                (com.google.android.material.button.MaterialButton) bindings[6],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[9],
                (android.widget.TextView) bindings[4],
                (android.widget.LinearLayout) bindings[10],
                (de.braletix.app.style.ui.image.SmartImageView) bindings[3]
        );
        // Clears the tags that the mapping step relied on.
        image.setTag((Object) null);
        card.setTag((Object) null);
        title.setTag((Object) null);
        button.setTag((Object) null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        subtitle.setTag((Object) null);
        thumbnail.setTag((Object) null);
        setRootTag(root);
        // Source ids 1 and 2 tell card clicks from button clicks in onClick.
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
            // Replaces rather than ORs, but 0x2 is covered by the content mask, so a pending model
            // change is still applied.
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
        // Both ids lead to the same call; the model is read when the click happens, and nothing
        // runs if it is null.
        switch (sourceId) {
            case 1: {
                var viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSpeechBubbleClick();
                }
                break;
            }
            case 2: {
                var viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSpeechBubbleClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(app.feed.items.SpeechBubbleItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a setViewModel that runs during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        var viewModel = this.viewModel;

        String imageUrl = null;
        String subtitle = null;
        String cardTitle = null;
        String title3 = null;
        String buttonTitle = null;
        boolean showThumbnail = false;
        boolean showButton = false;
        boolean showTitle = false;

        // A null model leaves all texts and URLs null and hides the description, button and thumbnail.
        if (((0x3L & dirtyFlags) != 0) && viewModel != null) {
            // Here imageUrl carries the background image URL for image, and subtitle carries the
            // title image URL for thumbnail.
            imageUrl = viewModel.getBackgroundImageUrl();
            subtitle = viewModel.getTitleImageUrl();
            showButton = viewModel.getShowLink();
            cardTitle = viewModel.getTitle();
            showThumbnail = viewModel.getShowTitleImage();
            title3 = viewModel.getDescription();
            showTitle = viewModel.getShowDescription();
            buttonTitle = viewModel.getLinkTitle();
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.image.setUrl(imageUrl);
            TextViewBindingAdapter.setText(this.title, cardTitle);
            // The subtitle view shows the description and is visible only when getShowDescription
            // is true; the title view shows the card title and stays visible.
            app.binding.ViewBindingsKt.setVisible(this.subtitle, showTitle);
            TextViewBindingAdapter.setText(this.button, buttonTitle);
            app.binding.ViewBindingsKt.setVisible(this.button, showButton);
            TextViewBindingAdapter.setText(this.subtitle, title3);
            app.binding.ViewBindingsKt.setVisible(this.thumbnail, showThumbnail);
            this.thumbnail.setUrl(subtitle);
        }

        if ((dirtyFlags & 0x2) != 0) {
            // Example: invalidateAll leaves 0x2, so both blocks run; a later setViewModel leaves
            // 0x1, so only the content block runs and the listeners stay as they are.
            this.card.setOnClickListener(firstClickListener);
            MaterialCardBindings.setCornerRadius(
                    this.card,
                    this.card.getResources().getDimension(DimenIds.cardCornerRadius)
            );
            this.button.setOnClickListener(secondClickListener);
        }
    }
}
