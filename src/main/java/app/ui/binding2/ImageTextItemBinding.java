/*
 * Binds a CallNoticeItemModel to a frame holding a SmartImageView and a text view: the model's
 * icon URL goes to the image and its notice string to the text. setModel, reached through the item
 * variable id, stores the model and sets dirty bit 0x1. executeBindings reads both values whenever
 * bit 0x1 or the full-invalidate bit 0x2 is set, and writes them to the views. A null model binds
 * null to both views.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.chat.message.CallNoticeItemModel;
import app.di8.BR;
import de.braletix.app.style.ui.image.SmartImageView;

@SuppressWarnings({"unchecked","deprecation"})
public class ImageTextItemBinding extends FrameContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final SmartImageView imageView;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView textView;

    // dirty flags
    private  long dirtyFlags = -1L;

    public ImageTextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the frame at 0, the image at 1 and the text at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frame goes to the superclass, which holds it as frameLayout; the image and text
        // views stay private to this class.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.imageView = (SmartImageView) bindings[1];
        this.imageView.setTag(null);
        this.textView = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The variable is named item but maps to setModel; a value that is not a
            // CallNoticeItemModel throws ClassCastException.
            setModel((CallNoticeItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CallNoticeItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // The same lock guards the flags in executeBindings, so the bit survives a bind pass
            // that is already running.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String modelNotice = null;
        String modelIconUrl = null;
        CallNoticeItemModel model = mModel;

        // Example: after setModel the flags are 0x1, and 0x1 & 0x3 = 1, so getIconUrl and
        // getNotice are read again and both views are updated.
        if ((dirtyFlags & 0x3L) != 0) {



                if (model != null) {
                    // read model.iconUrl
                    modelIconUrl = model.getIconUrl();
                    // read model.notice
                    modelNotice = model.getNotice();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The URL is a plain String here, so it goes to SmartImageBindings.setUrl rather than
            // the ImageSource-based setImageSource.
            SmartImageBindings.setUrl(this.imageView, modelIconUrl);
            TextViewBindingsKt.setText(this.textView, modelNotice);
        }
    }
}
