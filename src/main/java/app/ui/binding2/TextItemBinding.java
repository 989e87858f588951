/*
 * Base binding for the thread detail header layout. It exposes one MaterialTextView and holds a
 * TextItem; subclasses implement setItem, and getItem returns the stored item, which may be null.
 * inflate builds the concrete binding for R.layout.item_thread_detail_header.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.TextItem;
import resources.R;

public abstract class TextItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.textview.MaterialTextView textView;
    // variables
    protected TextItem mItem;

    protected TextItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.textview.MaterialTextView textView) {
        super(bindingComponent, root, localFieldCount);
        // The text view must come from the subclass's mapped views, since this final field is set
        // only here.
        this.textView = textView;
    }
    public abstract void setItem(@Nullable TextItem Item);

    @Nullable
    public TextItem getItem() {
        return mItem;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Through the shorter overload, bindingComponent is DataBindingUtil's default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_thread_detail_header, root, attachToRoot, bindingComponent);
    }
}
