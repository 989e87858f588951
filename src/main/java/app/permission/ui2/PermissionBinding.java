/*
 * Declares the data binding for a permission screen. It exposes the title text, the item list, the
 * root layout and the included toolbar binding, and it holds the PermissionCheckViewModel that
 * subclasses bind to those views. The static bind methods attach a binding to an already inflated
 * view through the layout id in ConsentIds.
 */
package app.permission.ui2;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.bindings.StatusBarViewBinding;
import app.injection3.ConsentIds;
import app.permission3.PermissionCheckViewModel;

public abstract class PermissionBinding extends ViewDataBinding {

    public final MaterialTextView titleText;

    public final RecyclerView list;

    public final ConstraintLayout rootLayout;

    public final StatusBarViewBinding toolbar;

    /**
     * Set only through the abstract setViewModel, which subclasses implement.
     */
    protected PermissionCheckViewModel viewModel;

    /**
     * Keeps the title, list, root layout and toolbar views. The ScrollView and the second text
     * view passed in are not stored.
     */
    protected PermissionBinding(Object bindingComponent, View root, int localFieldCount, MaterialTextView materialTextView, RecyclerView recyclerView, ConstraintLayout constraintLayout, ScrollView scrollView, MaterialTextView materialTextView2, StatusBarViewBinding statusBarViewBinding) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = materialTextView;
        this.list = recyclerView;
        this.rootLayout = constraintLayout;
        this.toolbar = statusBarViewBinding;
    }

    /**
     * Uses the default data binding component.
     */
    public static PermissionBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionBinding bindWithComponent(View view, Object component) {
        // The result is cast to PermissionBinding, so the view must come from the layout with the
        // ConsentIds.permissionBinding id.
        return (PermissionBinding) ViewDataBinding.bind(component, view, ConsentIds.permissionBinding);
    }

    public abstract void setViewModel(PermissionCheckViewModel permissionCheckViewModel);

}
