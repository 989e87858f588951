/*
 * Binds an AttributedIntroItemModel to a detail layout: a headline, two linkified HTML texts, a
 * footer, an attribute list in a RecyclerView and several spacers whose visibility mirrors the
 * model's has-content flags. setItem and invalidateAll mark dirtyFlags under the instance lock and
 * request a rebind; executeBindings then takes the flags, reads each model getter once and writes
 * every view. No click listeners are set here, and link taps go to the model's UrlClickListener,
 * which both linkified text views receive.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import android.widget.Space;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import attribute.Attribute;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import factory.BindingIds;
import app.feed.items.AttributedIntroItemModel;
import links.UrlClickListener;

public class DetailBinding extends ContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIds = null;

    // views
    @NonNull
    private final com.google.android.material.textview.MaterialTextView captionView;
    @NonNull
    private final android.widget.Space spaceTop;
    @NonNull
    private final android.widget.Space spaceMiddle;
    @NonNull
    private final android.widget.Space spaceBottom;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView labelView;
    @NonNull
    private final android.widget.Space spaceEnd;

    // bit 0: item set, bit 1: everything invalidated
    private long dirtyFlags = -1L;

    public DetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, all from tagged views because viewIds is null; five go to ContentBinding
        // and six are kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIds));
    }

    private DetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the ContentBinding constructor's order: list, empty state, title,
        // container, footer.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (View) bindings[6]
                , (com.google.android.material.textview.MaterialTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        // Clearing each tag after mapping leaves the views without binding markers.
        this.list.setTag(null);
        this.emptyState.setTag(null);
        this.titleView.setTag(null);
        this.captionView = (MaterialTextView) bindings[10];
        this.captionView.setTag(null);
        this.spaceTop = (Space) bindings[2];
        this.spaceTop.setTag(null);
        this.spaceMiddle = (Space) bindings[4];
        this.spaceMiddle.setTag(null);
        this.spaceBottom = (Space) bindings[7];
        this.spaceBottom.setTag(null);
        this.labelView = (MaterialTextView) bindings[8];
        this.labelView.setTag(null);
        this.spaceEnd = (Space) bindings[9];
        this.spaceEnd.setTag(null);
        this.container.setTag(null);
        this.footerView.setTag(null);

        setRootTag(root);
        // Replaces the initial -1 flags with bit 1 and schedules the first bind, so every view
        // gets a value even if setItem is never called.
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
            // Assigning bit 1 also covers any pending item change, since executeBindings treats
            // both bits alike.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, and a non-null value of another type fails the cast with
        // ClassCastException.
        if (BindingIds.item == variableId) {
            setItem((AttributedIntroItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // No local fields are observed, so no change is ever handled here.
        switch (localFieldID) {
            default:
                return false;
        }
    }

    @Override
    public void setItem(@Nullable AttributedIntroItemModel Item) {
        this.item = Item;
        synchronized (this) {
            // Marks an item change so the scheduled executeBindings reads all getters again from
            // the new item.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCopy = 0;
        synchronized (this) {
            // Copy-and-clear under the lock keeps a concurrent setItem from being lost, because
            // its bit lands after the clear and triggers another pass.
            dirtyFlagsCopy = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AttributedIntroItemModel Item = item;
        java.lang.String footerText = null;
        java.lang.String descriptionHtml = null;
        java.lang.String headline = null;
        boolean headlineVisible = false;
        boolean anyContent = false;
        boolean descriptionHtmlVisible = false;
        boolean descriptionLargeHtmlVisible = false;
        java.lang.String descriptionLargeHtml = null;
        UrlClickListener urlListener = null;
        boolean footerVisible = false;
        List<Attribute> attributablesWithOverride = null;
        int viewTypeOverride = 0;
        boolean teaserAndHeadlineVisible = false;
        boolean descriptionVisible = false;
        boolean textAndAttributesVisible = false;
        boolean bottomSpaceVisible = false;
        // For a null item every string stays null, every visibility flag stays false, the list
        // gets a null attribute list and 0 as the view type value.
        if ((dirtyFlagsCopy & 3) != 0) {
            if (Item != null) {
                descriptionLargeHtml = Item.getDescriptionLargeHtml();
                footerText = Item.getTeaserText();
                footerVisible = Item.getHasTeaserText();
                bottomSpaceVisible = Item.getHasDescription();
                // The same listener goes to both linkified text views, so links in either text
                // report to one handler.
                urlListener = Item.getListener();
                descriptionVisible = Item.getHasTextAndAttributes();
                viewTypeOverride = Item.getViewTypeValue();
                attributablesWithOverride = Item.getAttributes();
                descriptionHtml = Item.getDescriptionHtml();
                anyContent = Item.getHasAnyContent();
                descriptionLargeHtmlVisible = Item.getHasDescriptionLargeHtml();
                headline = Item.getHeadline();
                textAndAttributesVisible = Item.getHasAttributes();
                descriptionHtmlVisible = Item.getHasDescriptionHtml();
                teaserAndHeadlineVisible = Item.getHasTeaserAndHeadline();
                headlineVisible = Item.getHasHeadline();
            }
        }
        if ((dirtyFlagsCopy & 3) != 0) {
            // The model's view type value is passed to RecyclerBindings.scrollToPosition before
            // the attribute list is replaced.
            RecyclerBindings.scrollToPosition(this.list, viewTypeOverride);
            RecyclerBindings.updateItems(this.list, attributablesWithOverride);
            // The list and the empty-state view both take the same getHasAttributes flag.
            ViewBindingsKt.setVisible(this.list, textAndAttributesVisible);
            ViewBindingsKt.setVisible(this.emptyState, textAndAttributesVisible);
            TextViewBindingAdapter.setText(this.titleView, headline);
            ViewBindingsKt.setVisible(this.titleView, headlineVisible);
            ViewBindingsKt.setVisible(this.captionView, descriptionHtmlVisible);
            // Visibility is set before the linkified text, and the text is set even while the view
            // is hidden.
            TextViewBindingsKt.setLinkifiedText(this.captionView, descriptionHtml, urlListener);
            ViewBindingsKt.setVisible(this.spaceTop, teaserAndHeadlineVisible);
            ViewBindingsKt.setVisible(this.spaceMiddle, descriptionVisible);
            ViewBindingsKt.setVisible(this.spaceBottom, bottomSpaceVisible);
            ViewBindingsKt.setVisible(this.labelView, descriptionLargeHtmlVisible);
            TextViewBindingsKt.setLinkifiedText(this.labelView, descriptionLargeHtml, urlListener);
            // The end spacer follows getHasAnyContent, while the top, middle and bottom spacers
            // follow getHasTeaserAndHeadline, getHasTextAndAttributes and getHasDescription.
            ViewBindingsKt.setVisible(this.spaceEnd, anyContent);
            TextViewBindingAdapter.setText(this.footerView, footerText);
            ViewBindingsKt.setVisible(this.footerView, footerVisible);
        }
    }
}
