/*
 * Binds a frame holding two SmartImageViews to a PageItemModel kept in imageData. The inherited
 * imageView shows getIconUrl and this class's image shows getImageUrl. Only image is clickable:
 * its BindingClickListener calls back into onClickCallback, which forwards to dispatchClick.
 * setViewModel raises dirty bit 0 and requests a rebind, and executeBindings sets both URLs,
 * attaching the listener only on a full invalidation.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.factory.BindingIds;
import app.home.model2.PageItemModel;
import callback.BindingClickListener;
import de.braletix.app.style.ui.image.SmartImageView;

public class ImageFrameBindingImpl  extends ImageFrameBinding implements BindingClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    @NonNull private final SmartImageView image;
    private final View.OnClickListener imageClickListener;
    // Bit 0: view model changed; bit 1: everything invalidated.
    private long dirtyFlags = -1L;

    public ImageFrameBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        // There are 3 slots: 0 is the frame, 1 is image and 2 is imageView, all found by binding
        // tag.
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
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
            // Bit 1 alone makes the next pass rebind both URLs and attach the listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object viewModel) {
        boolean variableSet = true;
        // Any other id returns false, and a value of another type fails the cast.
        if (BindingIds.viewModel == variableId) {
            setViewModel(
                    (PageItemModel) viewModel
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
        // The id is not checked because only one listener exists. If no model is set, the tap does
        // nothing.
        final PageItemModel viewModel = this.imageData;
        final boolean hasViewModel = (viewModel != null);
        if (hasViewModel) {
            viewModel.dispatchClick();
        }
    }

    @Override
    public void setViewModel(
            @Nullable PageItemModel viewModel
    ) {
        // The field is assigned before the dirty bit, so the pass sees the new model.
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
            // The flags are read and reset under the lock, so a concurrent setter's bit is kept
            // for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final long dirtyFlagsRest = dirtyFlags & 3;

        String defaultImage = null;
        String headlineImage = null;
        final PageItemModel viewModel = this.imageData;

        if ((dirtyFlagsRest != 0) && (viewModel != null)) {
            // Despite the local names, defaultImage holds the icon URL and headlineImage holds the
            // image URL. Both stay null when there is no model.
            defaultImage = viewModel.getIconUrl();
            headlineImage = viewModel.getImageUrl();
        }


        if (dirtyFlagsRest != 0) {
            // The icon URL goes to the inherited imageView, and the image URL goes to image below.
            SmartImageBindings.setUrl(
                    this.imageView,
                    defaultImage
            );
            SmartImageBindings.setUrl(
                    this.image,
                    headlineImage
            );
        }

        // The listener does not depend on the model, so it is attached only when bit 1 is set.
        if ((dirtyFlags & 2) != 0) {
            this.image.setOnClickListener(this.imageClickListener);
        }
    }

    private ImageFrameBindingImpl(
            @Nullable DataBindingComponent bindingComponent,
            @NonNull View root,
            @NonNull Object[] bindings
    ) {
        // The 0 means no observed fields. Slot 2 becomes imageView and slot 0 becomes frameView.
        super(
                bindingComponent,
                root,
                0,
                (SmartImageView) bindings[2],
                (FrameLayout) bindings[0]);

        imageView.setTag(null);
        image = (SmartImageView) bindings[1];
        image.setTag(null);
        frameView.setTag(null);

        setRootTag(root);
        imageClickListener = new BindingClickListener(this, 1);
        // This is called after the listener exists, because the first full pass attaches it.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int someOtherField) {
        return false;
    }
}
