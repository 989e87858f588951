/*
 * Binds one ArticleItemModel to the views of an article row in the purchase detail, using a
 * dirty-flag mask that setItem and invalidateAll raise and executeBindings reads and clears. Views
 * are found once by mapBindings: the tagged ones by tag index and the inner list through
 * viewIdMap. executeBindings copies each displayed value from the item, or null and false when
 * there is none, into the views through the app's binding adapters. Taps on the container come
 * back through onBindingClick, which hands them to the current item.
 */
package app.binding.item;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerBindings;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.binding.click.BindingClickListener;
import app.di19.PurchaseLayoutIds;
import app.di8.BR;
import app.receipt.OrderItemModel;
import com.google.android.material.textview.MaterialTextView;
import de.braletix.app.style.ui.image.SmartImageView;
import de.braletix.app.R;

/**
 * An article of the purchase detail (item_purchase_detail_article): image, title, amount, unit price and
 * price, a return struck through, its notices in the inner list; a tap opens the article.
 */
public class PurchaseDetailArticleBinding extends ViewDataBinding implements BindingClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The inner list is found by its id rather than a binding tag and lands at index 6 of the
        // array that mapBindings returns.
        viewIdMap.put(R.id.list, 6);
    }

    // bit 0x1: item changed, bit 0x2: full rebind requested
    private long dirtyFlags;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final SmartImageView articleImage;
    @NonNull
    private final MaterialTextView titleText;
    @NonNull
    private final MaterialTextView amountText;
    @NonNull
    private final MaterialTextView unitPriceText;
    @NonNull
    private final MaterialTextView priceText;
    private final View.OnClickListener articleClickListener;

    @Nullable
    protected OrderItemModel.ArticleItemModel item;

    public PurchaseDetailArticleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns seven views, indexed as the private
        // constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private PurchaseDetailArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll, at the end of this constructor, narrows it
        // to the full-rebind bit.
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings read from the view.
        this.container.setTag(null);
        this.articleImage = (SmartImageView) bindings[1];
        this.articleImage.setTag(null);
        this.titleText = (MaterialTextView) bindings[2];
        this.titleText.setTag(null);
        this.amountText = (MaterialTextView) bindings[3];
        this.amountText.setTag(null);
        this.unitPriceText = (MaterialTextView) bindings[4];
        this.unitPriceText.setTag(null);
        this.priceText = (MaterialTextView) bindings[5];
        this.priceText.setTag(null);
        this.list = (RecyclerView) bindings[6];
        // The container's single listener has source id 1; onBindingClick ignores the id, since no
        // other source exists.
        this.articleClickListener = new BindingClickListener(this, 1);
        // Stores this binding on the root view, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static PurchaseDetailArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The mapper makes this class for the layout's root tag.
        return ViewDataBinding.inflateInternal(inflater, PurchaseLayoutIds.ITEM_PURCHASE_DETAIL_ARTICLE, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public boolean hasPendingBindings() {
        // Every read and write of dirtyFlags holds this object's lock.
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
            // Assigns rather than ORs: 0x2 alone already refreshes every view, because
            // executeBindings tests 0x3, and it also sets the click listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item variable is known; any other id returns false so the caller can tell it
        // was not taken, and a value of the wrong type fails the cast.
        if (BR.item == variableId) {
            setItem((OrderItemModel.ArticleItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderItemModel.ArticleItemModel item) {
        this.item = item;
        synchronized (this) {
            // ORing keeps a pending 0x2, so a setItem right after construction still lets the
            // click listener be set.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // requestRebind schedules executeBindings instead of running it, so several changes before
        // the next frame are bound in one pass.
        super.requestRebind();
    }

    @Nullable
    public OrderItemModel.ArticleItemModel getItem() {
        return item;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so a setItem that arrives during binding
        // sets them again and is bound on the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OrderItemModel.ArticleItemModel item = this.item;
        String itemImageUrl = null;
        String itemTitle = null;
        String itemAmount = null;
        String itemUnitPrice = null;
        String itemPrice = null;
        boolean itemIsReturn = false;
        List<OrderItemModel.ArticleItemModel.ArticleNoticeItemModel> itemNotices = null;
        boolean itemHasNotices = false;
        // Either bit refreshes all views. Example: after setItem alone the flags are 0x1, so 0x1 &
        // 0x3 is nonzero and the views update, while 0x1 & 0x2 is zero and the listener is not set
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no item, the views are handed null texts and image, false for strike-through,
            // and the notices list is hidden.
            if (item != null) {
                itemImageUrl = item.getImageUrl();
                itemTitle = item.getTitle();
                itemAmount = item.getAmount();
                itemUnitPrice = item.getUnitPrice();
                itemPrice = item.getPrice();
                itemIsReturn = item.isReturn();
                itemNotices = item.getNotices();
                itemHasNotices = item.getHasNotices();
            }
            SmartImageBindings.setUrl(this.articleImage, itemImageUrl);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.amountText, itemAmount);
            TextViewBindingAdapter.setText(this.unitPriceText, itemUnitPrice);
            TextViewBindingAdapter.setText(this.priceText, itemPrice);
            TextViewBindingsKt.setStrikeThrough(this.priceText, itemIsReturn);
            // The notices list is hidden when the item reports none, and the notices are still
            // passed on, null when there is no item.
            ViewBindingsKt.setVisible(this.list, itemHasNotices);
            RecyclerBindings.updateItems(this.list, itemNotices);
        }
        // The listener is set once, on the full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.articleClickListener);
        }
    }

    @Override
    public final void onBindingClick(int sourceId, View view) {
        // item.onClick()
        OrderItemModel.ArticleItemModel item = this.item;
        if (item != null) {
            item.onClick();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed.
        return false;
    }
}
