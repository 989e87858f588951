/*
 * Binds a card with four buttons, a title, a subtitle and a background image to a
 * BackgroundImageCtaCardItemModel. setVariable or setViewModel stores the model, raises a dirty
 * bit and asks for a rebind. executeBindings later takes and clears those bits under the instance
 * lock and pushes the model's values onto the views. The dirty flags are the only state the
 * setters and the binding pass share, so every read and write of them is synchronized. The private
 * constructor must end with invalidateAll so that the first pass binds everything.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewBindingsKt;
import app.card.model.BackgroundImageCtaCardItemModel;
import app.factory.BindingIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.image.SmartImageView;

/**
 * The viewModel field and the button and text views used below are inherited from the parent
 * binding; this class adds only the card root and the image view.
 */
public class ButtonsCardBinding extends ContentCardBackgroundImageCtaItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull private final MaterialCardView cardView;
    @NonNull private final SmartImageView image;
    // Bit 0: view model changed; bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public ButtonsCardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // mapBindings walks the layout under root and fills an array of 8 views found by their
        // binding tags; no resource ids are mapped because viewsWithIds is null.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, so a binding counts as pending even before the constructor
            // calls invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR. Bit 1 alone is enough because executeBindings
            // masks with 3 and treats bits 0 and 1 alike.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and any other id returns false. A value of another
        // type fails the cast with ClassCastException, while null is accepted and clears the
        // model.
        if (BindingIds.viewModel == variableId) {
            setViewModel(
                    (BackgroundImageCtaCardItemModel) viewModel
            );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(
            @Nullable BackgroundImageCtaCardItemModel viewModel
    ) {
        // The field is written before the dirty bit is raised, so a pass that sees bit 0 reads the
        // new model.
        this.viewModel = viewModel;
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
            // The flags are read and reset in one locked step. A setter that runs afterwards
            // raises a fresh bit for the next pass, and that change is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final long dirtyFlagsRest = dirtyFlags & 3;

        String title = null;
        boolean showFourthButton = false;
        boolean showThirdButton = false;
        String imageUrl = null;
        boolean showSecondButton = false;
        boolean showFirstButton = false;
        final BackgroundImageCtaCardItemModel viewModel = this.viewModel;
        String description = null;
        String buttonTitle = null;

        // With a null model every local keeps its default. The pass below then writes null texts
        // and false visibility, which clears the card.
        if ((dirtyFlagsRest != 0) && (viewModel != null)) {
            description = viewModel.getDescription();
            showSecondButton = viewModel.isTertiaryButton();
            title = viewModel.getTitle();
            showThirdButton = viewModel.isLinkButton();
            buttonTitle = viewModel.getButtonTitle();
            showFirstButton = viewModel.isSecondaryButton();
            showFourthButton = viewModel.isPrimaryButton();
            imageUrl = viewModel.getImageUrl();
        }

        if (dirtyFlagsRest != 0) {
            // All four buttons get the same buttonTitle and differ only in the flag behind their
            // visibility: the first follows isSecondaryButton, the second isTertiaryButton, the
            // third isLinkButton and the fourth isPrimaryButton.
            TextViewBindingAdapter.setText(
                    this.firstButton,
                    buttonTitle
            );
            ViewBindingsKt.setVisible(
                    this.firstButton,
                    showFirstButton
            );
            TextViewBindingAdapter.setText(
                    this.secondButton,
                    buttonTitle
            );
            ViewBindingsKt.setVisible(
                    this.secondButton,
                    showSecondButton
            );
            TextViewBindingAdapter.setText(
                    this.thirdButton,
                    buttonTitle
            );
            ViewBindingsKt.setVisible(
                    this.thirdButton,
                    showThirdButton
            );
            TextViewBindingAdapter.setText(
                    this.fourthButton,
                    buttonTitle
            );
            ViewBindingsKt.setVisible(
                    this.fourthButton,
                    showFourthButton
            );
            TextViewBindingAdapter.setText(
                    this.subtitleText,
                    description
            );
            this.image.setUrl(imageUrl);
            TextViewBindingAdapter.setText(
                    this.titleText,
                    title
            );
        }
    }

    private ButtonsCardBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 0 tells ViewDataBinding that no observable fields are tracked. Slots 5, 6, 7 and 4
        // are the buttons and slots 3 and 2 are the text views; null fills a parent slot that has
        // no view in this layout.
        super(
                bindingComponent,
                root,
                0,
                (MaterialButton) bindings[5],
                (MaterialButton) bindings[6],
                (MaterialButton) bindings[7],
                (MaterialButton) bindings[4],
                (MaterialTextView) bindings[3],
                null,
                (MaterialTextView) bindings[2]);

        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.subtitleText.setTag(null);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.image = (SmartImageView) bindings[1];
        this.image.setTag(null);
        this.titleText.setTag(null);

        // Attaches this binding to root so that DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        // This comes after every view field is assigned, because the full pass it requests reads
        // them all.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int someOtherField) {
        // No observable fields were registered, so there is never a field change to react to.
        return false;
    }

}
