/*
 * Abstract data-binding class for the thread-overview screen. It holds the root ConstraintLayout,
 * the list RecyclerView and the included toolbar binding, and keeps the current
 * ThreadOverviewViewModel, which a concrete subclass applies in setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.thread.list.ThreadOverviewViewModel;
import threadres.LayoutIds;

/**
 * Abstract binding for fragment_thread_overview: the thread list under the toolbar. ProgressListBinding
 * binds it.
 */
public abstract class FragmentThreadOverviewBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StatusBarViewBinding includeToolbar;

    /**
     * Starts null; getViewModel returns whatever a subclass last stored here.
     */
    @Nullable
    protected ThreadOverviewViewModel mViewModel;

    protected FragmentThreadOverviewBinding(Object bindingComponent, View root, int localFieldCount,
        ConstraintLayout container, RecyclerView recyclerView, StatusBarViewBinding includeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.includeToolbar = includeToolbar;
    }

    @Nullable
    public ThreadOverviewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ThreadOverviewViewModel viewModel);

    @NonNull
    public static FragmentThreadOverviewBinding bind(@NonNull View view) {
        // Binds an already inflated view of this layout using the default DataBindingComponent.
        // The cast relies on the binding registered for that layout id extending this class.
        return (FragmentThreadOverviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, LayoutIds.LAYOUT_FRAGMENTTHREADOVERVIEW);
    }
}
