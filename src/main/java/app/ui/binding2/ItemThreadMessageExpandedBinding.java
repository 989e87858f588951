/*
 * Binds an expanded thread message. setItem and setSection store the MessageItem and the link
 * listener in inherited fields, mark bits 0x1 and 0x2, and schedule a rebind. executeBindings
 * copies and clears the flags, then on any of the three bits rewrites every view from the current
 * item, so there is no per-field partial update. With a null item all texts and lists are cleared
 * and the three optional sections are hidden.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.chat.message.MessageItem;
import app.di8.BR;
import links.UrlClickListener;

/**
 * Binds an expanded MessageItem: sender and date in the header, the message as linkified HTML
 * whose links go to the section listener, its attachments and offered products into the two lists
 * (each shown only when it has entries), and the disclaimer below.
 */
@SuppressWarnings({"unchecked","deprecation"})
public class ItemThreadMessageExpandedBinding extends ListScreenBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // dirty flags: 0x1 item, 0x2 section, 0x4 full rebind
    private  long dirtyFlags = -1L;

    public ItemThreadMessageExpandedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 header, 2 sender, 3 date, 4 message, 5 attachments, 6 products,
        // 7 disclaimer, 8 inset.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemThreadMessageExpandedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, so the indices are not
        // ascending; each cast must match the view stored at that slot.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        // Clears the tag on all nine slots; every slot must hold a View or the cast throws.
        for (int i = 0; i < bindings.length; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Sets the flags to 0x4 so the first pass binds everything.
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
                // Replaces any pending bits; 0x4 alone is enough because executeBindings treats
                // all three bits alike.
                dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.item is handled here, so the section can be set only through setSection. The
        // cast lets null through, and any non-MessageItem value throws ClassCastException.
        if (BR.item == variableId) {
            setItem((MessageItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable MessageItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setSection(@Nullable UrlClickListener section) {
        this.mSection = section;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Unlike setItem, no property-change notification is sent for the section.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageItem item = mItem;
        // If no bit is set there is nothing to do; for example, a second pass with nothing newly
        // set returns at once.
        if ((dirtyFlags & 0x7L) == 0) {
            return;
        }
        TextViewBindingsKt.setUiText(this.titleView, item == null ? null : item.getSenderText());
        TextViewBindingsKt.setUiText(this.subtitleView, item == null ? null : item.getExpandedText());
        // The current section listener is passed on each pass, so a new listener takes effect on
        // the next full rewrite of the views.
        TextViewBindingsKt.setLinkifiedTextStyled(this.actionView, item == null ? null : item.getHtmlBody(), mSection);
        RecyclerBindings.updateItems(this.listView, item == null ? null : item.getAttachments());
        // The list receives its items even when hidden, because visibility follows
        // getHasAttachments rather than the list's size.
        ViewBindingsKt.setVisible(this.listView, item != null && item.getHasAttachments());
        RecyclerBindings.updateItems(this.secondaryListView, item == null ? null : item.getCategories());
        // The second list is filled from getCategories and shown only when getHasCategories is
        // true.
        ViewBindingsKt.setVisible(this.secondaryListView, item != null && item.getHasCategories());
        TextViewBindingAdapter.setText(this.footerView, item == null ? null : item.getSecondaryText());
        ViewBindingsKt.setVisible(this.footerView, item != null && item.getHasSecondaryText());
        // The keys match the collapsed card's, so the change between both animates per view.
        if (item != null && getBuildSdkInt() >= 21) {
            // setTransitionName exists from API 21 on, hence the SDK check.
            this.titleView.setTransitionName(item.getAuthorKey());
            this.subtitleView.setTransitionName(item.getDateKey());
            this.actionView.setTransitionName(item.getDescriptionKey());
            this.secondaryListView.setTransitionName(item.getProductSectionKey());
            this.root.setTransitionName(item.getLayoutKey());
        }
    }
}
