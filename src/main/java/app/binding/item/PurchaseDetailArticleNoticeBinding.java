/*
 * Binds one ArticleNoticeItemModel to a notice row of the purchase detail. setItemModel or
 * invalidateAll raise bits in dirtyFlags and request a rebind; executeBindings then clears the
 * bits and pushes the icon and text into the views. All three views are found by their binding
 * tags, and the row handles no clicks.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.di8.BR;
import app.imaging.ImageSource;
import app.receipt.OrderItemModel;
import app.text.TextWrapper;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.image.SmartImageView;

/**
 * A notice under an article of the purchase detail (item_purchase_detail_article_notice): its icon and
 * text.
 */
public class PurchaseDetailArticleNoticeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // With no id map, mapBindings finds every view by its binding tag alone.
        viewIdMap = null;
    }

    // bit 0x1: itemModel changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    public final LinearLayout container;
    @NonNull
    private final SmartImageView iconImage;
    @NonNull
    private final MaterialTextView noticeText;

    @Nullable
    protected OrderItemModel.ArticleItemModel.ArticleNoticeItemModel itemModel;

    public PurchaseDetailArticleNoticeBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the number of views mapBindings collects: container, icon and text, at indexes
        // 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private PurchaseDetailArticleNoticeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, sets 0x2.
        this.dirtyFlags = -1L;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.iconImage = (SmartImageView) bindings[1];
        this.iconImage.setTag(null);
        this.noticeText = (MaterialTextView) bindings[2];
        this.noticeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x2 alone makes executeBindings refresh both views, since it
            // tests 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // BR.itemModel is the only variable; any other id returns false, and a value of the wrong
        // type fails the cast.
        if (BR.itemModel == variableId) {
            setItemModel((OrderItemModel.ArticleItemModel.ArticleNoticeItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(@Nullable OrderItemModel.ArticleItemModel.ArticleNoticeItemModel itemModel) {
        this.itemModel = itemModel;
        synchronized (this) {
            // ORed, so a pending full rebind is not lost.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemModel);
        // The rebind is scheduled, not run here, so several changes before the next frame are
        // bound once.
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.ArticleItemModel.ArticleNoticeItemModel getItemModel() {
        return itemModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags under the lock means a setItemModel during binding
            // sets them again and is bound on the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.ArticleItemModel.ArticleNoticeItemModel itemModel = this.itemModel;
        ImageSource itemModelIcon = null;
        TextWrapper itemModelText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no model, the icon and text are handed to the adapters as null.
            if (itemModel != null) {
                itemModelIcon = itemModel.getIcon();
                itemModelText = itemModel.getText();
            }
            SmartImageBindings.setImageSource(this.iconImage, itemModelIcon);
            TextViewBindingsKt.setUiText(this.noticeText, itemModelText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
