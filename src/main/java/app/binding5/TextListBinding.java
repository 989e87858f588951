/*
 * Declares typed view handles and a model slot for a permissions layout with a title, a list, a
 * container and an included toolbar, and binds an existing view to it. bind passes the view with
 * the CarePlanIds.fragmentCarePermission layout id to the data binding runtime and casts the
 * result, so the view must come from that layout. The concrete subclass supplies the views through
 * the constructor and implements setModel.
 */
package app.binding5;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.di12.CarePlanIds;
import careplan.permission.CarePermissionViewModel;

public abstract class TextListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @Nullable
    public final StatusBarViewBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialTextView titleView;
    @Nullable
    protected CarePermissionViewModel mModel;

    /**
     * localFieldCount tells the base class how many observable slots the subclass uses.
     */
    protected TextListBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView titleView,
                              RecyclerView recyclerView, ConstraintLayout container, ScrollView scroll,
                              MaterialTextView headerText, StatusBarViewBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.container = container;
        this.includeToolbar = toolbar;
    }

    @Deprecated
    @NonNull
    public static TextListBinding bind(@NonNull View botSheet, @Nullable Object bindingComponent) {
        return (TextListBinding) ViewDataBinding.bind(bindingComponent, botSheet, CarePlanIds.fragmentCarePermission);
    }

    @NonNull
    public static TextListBinding bind(@NonNull View botSheet) {
        // Falls back to the app-wide default DataBindingComponent.
        return bind(botSheet, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model and schedule a rebind rather than updating views at once.
     */
    public abstract void setModel(@Nullable CarePermissionViewModel viewModel);
}
