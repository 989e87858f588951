/*
 * Abstract holder for the views of the fab_list layout and for the ThreadReplyViewModel variable.
 * Subclasses such as AttachmentListBinding fill the view fields from mapBindings and implement
 * setModel and the rebinding. The static bind methods turn an already inflated root view into its
 * binding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.R;
import de.braletix.app.style.ui.fab.ExpandableFloatingActionButton;

public abstract class FabListBinding extends androidx.databinding.ViewDataBinding {

    public final ExpandableFloatingActionButton fab;

    public final RecyclerView recyclerView;

    public final com.google.android.material.textfield.TextInputEditText input;

    public final com.google.android.material.textfield.TextInputLayout inputLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public final android.widget.ScrollView scrollView;

    public final app.bindings.StatusBarViewBinding includeToolbar;


    /**
     * Set by the subclass's setModel and read during executeBindings and by the inverse text
     * listener.
     */
    protected thread.reply.ThreadReplyViewModel mModel;

    /**
     * Each view reference is final and assigned once here. _localFieldCount is the number of
     * observable slots the subclass will register.
     */
    protected FabListBinding(final Object _bindingComponent, final View _root, final int _localFieldCount,
                             final ExpandableFloatingActionButton fab,
                             final RecyclerView recyclerView,
                             final com.google.android.material.textfield.TextInputEditText input,
                             final com.google.android.material.textfield.TextInputLayout inputLayout,
                             final androidx.constraintlayout.widget.ConstraintLayout container,
                             final android.widget.ScrollView scrollView,
                             final app.bindings.StatusBarViewBinding includeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fab = fab;
        this.recyclerView = recyclerView;
        this.input = input;
        this.inputLayout = inputLayout;
        this.container = container;
        this.scrollView = scrollView;
        this.includeToolbar = includeToolbar;
    }


    @NonNull
    public static FabListBinding bind(@NonNull android.view.View root) {
        // Uses the binding component that DataBindingUtil holds as its default.
        return bindWithComponent(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static FabListBinding bindWithComponent(@NonNull android.view.View root, @Nullable final Object bindingComponent) {
        // The cast fails if the root view's binding is not a FabListBinding, so the root must come
        // from the fab_list layout.
        return (FabListBinding) bind(bindingComponent, root, R.layout.fab_list);
    }

    public abstract void setModel(@Nullable thread.reply.ThreadReplyViewModel model);

}
