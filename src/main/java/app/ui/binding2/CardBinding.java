/*
 * Binds one MessageItem to a card layout holding a container frame, title, subtitle and detail
 * text views, a postscript text, an attachment icon and a SmartImageView. setItem stores the item
 * and sets dirty bit 0x1, and executeBindings then reads every value from the item in one pass and
 * pushes them to the views, including three visibility toggles and, on API 21 and above,
 * shared-element transition names. hasPendingBindings reports whether any dirty bit is still set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.SmartImageBindings;
import app.binding.TextViewBindingsKt;
import app.binding.ViewBindingsKt;
import app.chat.message.MessageItem;
import app.imaging.ImageSource;
import app.di8.BR;
import app.text.TextWrapper;
import de.braletix.app.style.ui.image.SmartImageView;

@SuppressWarnings({"unchecked","deprecation"})
public class CardBinding extends CardContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final com.google.android.material.textview.MaterialTextView subtitleView2;
    @NonNull
    private final SmartImageView imageView2;

    // dirty flags
    private  long dirtyFlags = -1L;

    public CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings locates 8 views under root into an array, and the private constructor picks
        // them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 0 card, 1 container, 2 postscript text, 3 action image, 4 attachment icon, 5
        // detail, 6 subtitle, 7 title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        this.container.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.subtitleView2 = (com.google.android.material.textview.MaterialTextView) bindings[2];
        this.subtitleView2.setTag(null);
        this.imageView2 = (SmartImageView) bindings[3];
        this.imageView2.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial all-ones flags with 2, so the first pass binds every
        // view.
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
                // Bit 0x2 means rebind everything and is assigned rather than ORed; this can drop
                // a pending 0x1 without harm, since 0x2 covers all views.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and no field change
        // is handled.
        switch (localFieldId) {
            default:
                return false;
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item id is accepted; other ids return false, and a value for item that is not a
        // MessageItem throws ClassCastException.
        if (BR.item == variableId) {
            setItem((MessageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem that arrives during
            // binding sets a fresh bit and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String itemTransitionKey = null;
        ImageSource.Url itemImageUrl = null;
        String itemPostscript = null;
        TextWrapper itemTitle = null;
        boolean itemSpecialActionPostscript = false;
        boolean itemHasActions = false;
        TextWrapper itemAnnotatedSubtitle = null;
        String itemDetailText = null;
        String itemTitleKey = null;
        String itemSubtitleKey = null;
        boolean itemHasAttachments = false;
        String itemDetailKey = null;
        String itemContentLayoutKey = null;
        MessageItem item = mItem;

        // 0x3 catches a new item (0x1) and a full invalidate (0x2); for example, after setItem on
        // a bound card the flags are 0x1, and 0x1 & 0x3 = 1, so all values are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default, so the texts, image and
                // transition names receive null and all three visibility flags receive false.
                if (item != null) {
                    // read item.getTitle()
                    itemTitle = item.getSenderText();
                    // read item.getTransitionKey()
                    itemTransitionKey = item.getImageKey();
                    // read item.isSpecialActionPostscript()
                    itemSpecialActionPostscript = item.getHasSecondaryText();
                    // read item.getImageUrl()
                    itemImageUrl = item.getAction();
                    // read item.getTitleKey()
                    itemTitleKey = item.getAuthorKey();
                    // read item.hasActions()
                    itemHasActions = item.getHasAction();
                    // read item.hasAttachments()
                    itemHasAttachments = item.getHasAttachments();
                    // read item.getDetailKey()
                    itemDetailKey = item.getDescriptionKey();
                    // read item.getContentLayoutKey()
                    itemContentLayoutKey = item.getLayoutKey();
                    // read item.getDetailText()
                    itemDetailText = item.getPlainText();
                    // read item.getAnnotatedSubtitle()
                    itemAnnotatedSubtitle = item.getCollapsedText();
                    // read item.getPostscript()
                    itemPostscript = item.getSecondaryText();
                    // read item.getSubtitleKey()
                    itemSubtitleKey = item.getDateKey();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {


            ViewBindingsKt.setVisible(this.imageView, itemHasAttachments);
            TextViewBindingsKt.setUiText(this.titleView, itemTitle);
            TextViewBindingsKt.setUiText(this.subtitleView, itemAnnotatedSubtitle);
            // Title and subtitle take TextWrapper values through setUiText, while detail and
            // postscript take plain Strings through TextViewBindingAdapter.
            TextViewBindingAdapter.setText(this.detailView, itemDetailText);
            TextViewBindingAdapter.setText(this.subtitleView2, itemPostscript);
            ViewBindingsKt.setVisible(this.subtitleView2, itemSpecialActionPostscript);
            // imageView2 takes the ImageSource.Url from getAction and is shown only when
            // getHasAction is true.
            SmartImageBindings.setImageSource(this.imageView2, itemImageUrl);
            ViewBindingsKt.setVisible(this.imageView2, itemHasActions);
            // setTransitionName exists only from API 21, so older devices skip the transition
            // names.
            if(getBuildSdkInt() >= 21) {

                this.titleView.setTransitionName(itemTitleKey);
                this.subtitleView.setTransitionName(itemSubtitleKey);
                this.detailView.setTransitionName(itemDetailKey);
                this.container.setTransitionName(itemTransitionKey);
                this.cardView.setTransitionName(itemContentLayoutKey);
            }
        }
    }
}
