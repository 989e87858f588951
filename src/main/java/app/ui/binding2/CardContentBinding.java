/*
 * Base binding for the collapsed message layout. It exposes the image, container and three text
 * views, and holds the MessageItem in mItem, which getItem returns. setItem is left to the
 * subclass, which stores the item and schedules a rebind. inflate creates the concrete binding for
 * R.layout.item_thread_message_collapsed.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.MessageItem;
import resources.R;

public abstract class CardContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView subtitleView;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView detailView;
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView titleView;
    // variables
    protected MessageItem mItem;

    /**
     * Parameters arrive in the order image, title, subtitle, detail, container; the three text
     * views share a type, so a subclass that swaps them still compiles but binds text to the wrong
     * view.
     */
    protected CardContentBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView, com.google.android.material.textview.MaterialTextView titleView
        , com.google.android.material.textview.MaterialTextView subtitleView, com.google.android.material.textview.MaterialTextView detailView
        , android.widget.FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.container = container;
        this.titleView = titleView;
    }
    public abstract void setItem(@Nullable MessageItem Item);

    @Nullable
    public MessageItem getItem() {
        // Returns null until setItem is called, or after it is called with null.
        return mItem;
    }

    public static CardContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CardContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_message_collapsed, root, attachToRoot, bindingComponent);
    }
}
