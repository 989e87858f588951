/*
 * Binds a tile with an image, a title and a favorite toggle to a TitleImageTileItemModel held in
 * imageData. A tap on the container calls notifyClick and a tap on the toggle calls favorize; both
 * go through BindingClickListener ids 1 and 2 to onClickCallback. Setting a model raises dirty bit
 * 0 and requests a rebind. executeBindings sets the image URL, the toggle's checked state and
 * visibility and the title, and attaches the listeners only on a full invalidation.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.card.model.TitleImageTileItemModel;
import app.factory.BindingIds;
import callback.BindingClickListener;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.favorite.FavorizationView;
import de.braletix.app.style.ui.image.SmartImageView;

public class FavorizationItemBinding  extends ContentTitleImageTileItemBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull private final ConstraintLayout container;
    /**
     * This view is passed to CompoundButtonBindingAdapter.setChecked, so it is a CompoundButton.
     */
    @NonNull private final FavorizationView favorization;
    /**
     * Both listeners are built once in the constructor and attached only when bit 1 is set.
     */
    private final View.OnClickListener favorizationClickListener;
    private final View.OnClickListener containerClickListener;
    // Bit 0: view model changed; bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public FavorizationItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // The array has 4 slots, all filled by binding tag, because no ids are mapped.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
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
            // Bit 1 forces a full pass, including attaching the listeners.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        boolean variableSet = true;
        // Any other id returns false, and a mismatched type throws ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel(
                    (TitleImageTileItemModel) viewModel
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
        // Id 1 comes from the container listener and id 2 from the toggle listener. Any other id
        // is ignored, as is a tap while imageData is null.
        switch (id) {
            case 1 : {
                final TitleImageTileItemModel imageData = this.imageData;
                final boolean hasImageData = (imageData != null);
                if (hasImageData) {
                    imageData.notifyClick();
                }
                break;
            }
            case 2 : {
                final TitleImageTileItemModel imageData = this.imageData;
                final boolean hasImageData = (imageData != null);
                if (hasImageData) {
                    imageData.favorize();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(
            @Nullable TitleImageTileItemModel viewModel
    ) {
        // The model is stored before the dirty bit is raised, so the pass reads the new value.
        this.imageData = viewModel;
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
            // The flags are snapshotted and cleared under the lock, so a later setter's bit
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final long dirtyFlagsRest = dirtyFlags & 3;

        String imageUrl = null;
        boolean isFavorite = false;
        String title = null;
        boolean hasFavorizationContentId = false;
        final TitleImageTileItemModel imageData = this.imageData;

        // A null model leaves the URL and title null and both flags false, so the toggle is
        // unchecked and its visibility is passed as false.
        if ((dirtyFlagsRest != 0) && (imageData != null)) {
            hasFavorizationContentId = imageData.hasFavorizationContentId();
            imageUrl = imageData.getImageUrl();
            isFavorite = imageData.isFavorite();
            title = imageData.getTitle();
        }

        if (dirtyFlagsRest != 0) {
            SmartImageBindings.setUrl(
                    this.imageView,
                    imageUrl
            );
            CompoundButtonBindingAdapter.setChecked(
                    this.favorization,
                    isFavorite
            );
            // The toggle's visibility follows hasFavorizationContentId, independently of its
            // checked state.
            ViewBindingsKt.setVisible(
                    this.favorization,
                    hasFavorizationContentId
            );
            TextViewBindingAdapter.setText(
                    this.textView,
                    title
            );
        }

        // Here the listeners are attached after the values, and only on bit 1, because they do not
        // change with the model.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(this.containerClickListener);
            this.favorization.setOnClickListener(this.favorizationClickListener);
        }
    }

    private FavorizationItemBinding(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 0 means no observed fields. Slot 1 is the image and slot 3 the title; slots 0 and 2,
        // the container and the toggle, are kept in this class.
        super(
                bindingComponent,
                root,
                0,
                (SmartImageView) bindings[1],
                (MaterialTextView) bindings[3]);

        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.favorization = (FavorizationView) bindings[2];
        this.favorization.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        containerClickListener = new BindingClickListener(this, 1);
        favorizationClickListener = new BindingClickListener(this, 2);
        // This runs after both listeners exist, since the first full pass attaches them.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int someOtherField) {
        return false;
    }
}
