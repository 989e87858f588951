/*
 * Shows a CircleImageItemModel as an image with an optional caption inside a clickable
 * LinearLayout. A click calls the model's `onClick`. `setImageItem` sets dirty bit 1 and
 * `invalidateAll` sets bit 2; `executeBindings` clears them under the lock. For either bit it
 * loads the URL and caption; only for bit 2 does it attach the click listener.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.ViewBindingsKt;
import app.card.model.CircleImageItemModel;
import app.factory.BindingIds;
import callback.BindingClickListener;
import de.braletix.app.style.ui.image.SmartImageView;

public class ImageCaptionBinding extends ImageBinding implements BindingClickListener.ClickActions {
    private static final ViewDataBinding.IncludedLayouts bindingInfo;
    private static final SparseIntArray sparseIntArray;
    /**
     * Slot 2 of the mapped views holds the caption and slot 0 the container; both are kept here
     * because the base class does not hold them.
     */
    private final MaterialTextView captionView;
    private final View.OnClickListener clickListener;
    private final LinearLayout container;
    /**
     * Value 1 signals a new model and value 2 the pending setup; locked access everywhere except
     * the constructor.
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
            // Assignment drops a pending bit 1, which is harmless since the 3 mask also runs the
            // model block on bit 2.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. A non-null value that is not a CircleImageItemModel throws at
        // the cast.
        if (BindingIds.item != variableId) {
            return false;
        }
        setImageItem((CircleImageItemModel) variable);
        return true;
    }

    @Override // callback.BindingClickListener.ClickActions
    public final void onClick(int sourceId, View callbackArg_0) {
        // `sourceId` is not checked; no model means the click is ignored.
        CircleImageItemModel presenter = this.imageItem;
        boolean callbackArg_0Null = presenter != null;
        if (callbackArg_0Null) {
            presenter.onClick();
        }
    }

    @Override
    public void setImageItem(CircleImageItemModel item) {
        this.imageItem = item;
        synchronized (this) {
            // OR keeps bit 2. Example: set right after construction, the flags become 3 and the
            // next pass runs both blocks.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0), so this never requests a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing in the same locked step as the copy keeps any bit set during the pass for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CircleImageItemModel circleimageitemmodel = this.imageItem;
        // With no model the caption is hidden and the image gets a null URL.
        boolean itemModelHasTitle = false;
        long flag = dirtyFlags & 3;
        String urlValue = null;
        String title = null;
        // Getters run only when a pass is due and a model exists; otherwise the defaults above are
        // applied.
        if (flag != 0 && circleimageitemmodel != null) {
            itemModelHasTitle = circleimageitemmodel.hasTitle();
            urlValue = circleimageitemmodel.getImageUrl();
            title = circleimageitemmodel.getTitle();
        }
        if (flag != 0) {
            SmartImageBindings.setUrl(this.image, urlValue);
            TextViewBindingAdapter.setText(this.captionView, title);
            // The caption text is always set, but the view is visible only when `hasTitle` is
            // true.
            ViewBindingsKt.setVisible(this.captionView, itemModelHasTitle);
        }
        // Bit 2 comes only from `invalidateAll`, so the listener is attached once after
        // construction.
        if ((dirtyFlags & 2) != 0) {
            this.container.setOnClickListener(this.clickListener);
        }
    }

    static {
        sparseIntArray = null;
        bindingInfo = null;
    }

    public ImageCaptionBinding(DataBindingComponent bindingComponent, View view) {
        // Size 3 covers slot 0 (container), slot 1 (image) and slot 2 (caption).
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, ImageCaptionBinding.bindingInfo, ImageCaptionBinding.sparseIntArray));
    }

    private ImageCaptionBinding(DataBindingComponent bindingComponent, View view, Object[] objs) {
        // Only the image, slot 1, goes to the base class.
        super(bindingComponent, view, 0, (SmartImageView) objs[1]);
        this.dirtyFlags = -1;
        // The tags were used only for `mapBindings` and are reset afterwards.
        this.image.setTag(null);
        this.container = (LinearLayout) objs[0];
        this.container.setTag(null);
        this.captionView = (MaterialTextView) objs[2];
        this.captionView.setTag(null);
        setRootTag(view);
        // Created with source id 1; `onClick` does not check it.
        this.clickListener = new BindingClickListener(this, 1);
        // Queues the setup pass with bit 2 so the click listener is attached even if no item is
        // set.
        invalidateAll();
    }
}
