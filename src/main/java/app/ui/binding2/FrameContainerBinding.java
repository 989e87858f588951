/*
 * Abstract binding for the item_thread_detail_call_notice layout. It holds the FrameLayout and a
 * CallNoticeItemModel that subclasses bind in setModel, and its static inflate methods create the
 * view and its binding in a single call.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chat.message.CallNoticeItemModel;
import app.di2.R;

public abstract class FrameContainerBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    /**
     * Returned by getModel; it stays null until a subclass's setModel stores a model.
     */
    protected CallNoticeItemModel mModel;

    protected FrameContainerBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                                    final FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }


    @NonNull
    public static FrameContainerBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent) {
        // Delegates to the four-argument overload with DataBindingUtil's default binding
        // component.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FrameContainerBinding inflate(@NonNull final LayoutInflater inflater,
                                                @Nullable final ViewGroup parent,
                                                final boolean attachToParent,
                                                @Nullable final Object bindingComponent) {
        // When attachToParent is false, parent is used only for layout parameters and the caller
        // attaches the root view itself.
        return (FrameContainerBinding) inflateInternal(inflater, R.layout.item_thread_detail_call_notice, parent, attachToParent, bindingComponent);
    }

    public abstract void setModel(@Nullable CallNoticeItemModel model);

    @Nullable
    public CallNoticeItemModel getModel() {
        return mModel;
    }

}
