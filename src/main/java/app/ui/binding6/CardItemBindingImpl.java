/*
 * Binds a card layout to an UploadImageButtonItemModel. The model's button title goes into the
 * inherited label through TextViewBindingsKt.setUiText, and a click on the card reaches the
 * model's onClick. setItem stores the model and raises a dirty bit, then requests a rebind, and
 * executeBindings reads and clears the bits under the instance lock before it touches any view.
 * Two bits are used: 0b1 for a new item and 0b10 for a full rebind. The text is refreshed on
 * either bit, while the click listener is attached only on a full rebind.
 */
package app.ui.binding6;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.binding.TextViewBindingsKt;
import app.form.item.ImageItemModel.UploadImageButtonItemModel;
import app.text.TextWrapper;
import callback.BindingClickListener;
import lz.BindingIds;
import app.ui.ids.ViewIds;

public class CardItemBindingImpl extends LabelBinding implements BindingClickListener.ClickActions {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image view carries no binding tag, so mapBindings finds it by the view id below and
     * stores it at index 2 of the bindings array, the slot the constructor hands to the super
     * class.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.imageView, 2);
    }

    @NonNull
    private final MaterialCardView cardView;
    @Nullable
    private final View.OnClickListener clickCallback;
    // dirty flag
    private long dirtyFlags = -1;

    public CardItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private CardItemBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 0 is the card root, 1 the label and 2 the image view, matching the three slots
        // requested from mapBindings.
        super(component, root, 0, (AppCompatImageView) bindings[2], (MaterialTextView) bindings[1]);
        cardView = (MaterialCardView) bindings[0];
        cardView.setTag(null);
        label.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed back to onClick, which ignores it, so this one listener serves
        // the whole card.
        clickCallback = new BindingClickListener(this, 1);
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
            setItem((UploadImageButtonItemModel) value);
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable UploadImageButtonItemModel item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0b1;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, @Nullable View arg) {
        UploadImageButtonItemModel model = item;
        if (model != null) {
            model.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a setItem that arrives during a pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // data binding
        TextWrapper cardTitle = null;
        // model
        UploadImageButtonItemModel item = this.item;

        // calculate data for binding
        if ((dirtyFlags & 0b11) != 0) {
            if (item != null) {
                cardTitle = item.getButtonTitle();
            }
        }
        // view binding
        if ((dirtyFlags & 0b10) != 0) {
            cardView.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0b11) != 0) {
            // With no item, cardTitle stays null and null is what setUiText receives.
            TextViewBindingsKt.setUiText(label, cardTitle);
        }
    }
}
