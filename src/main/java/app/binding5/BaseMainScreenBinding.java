/*
 * Declares the fixed views of the care-calendar screen for a binding subclass: two RecyclerViews,
 * a ConstraintLayout, a plain view and two included bindings, all handed in and stored by the
 * constructor. The model sits in a protected field that getScreenModel reads. Setting it is
 * abstract, so the subclass decides how a new model is bound.
 */
package app.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.CardTextBinding;
import app.bindings.StatusBarViewBinding;
import landevan.LandeVanViewModel;

/**
 * Base for the care calendar layout (fragment_care_calendar): the views and includes that
 * MainScreenBinding binds to a LandeVanViewModel.
 */
public abstract class BaseMainScreenBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView secondaryList;
    @NonNull
    public final View root;
    @NonNull
    public final CardTextBinding includeExpertFab;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final StatusBarViewBinding includeToolbar;
    @Nullable
    protected LandeVanViewModel mViewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes the slots for any LiveData or
     * observables the subclass registers.
     */
    protected BaseMainScreenBinding(Object bindingComponent, View root, int localFieldCount,
                                    RecyclerView secondaryList, View divider, CardTextBinding includeExpertFab,
                                    RecyclerView recyclerView, ConstraintLayout container,
                                    StatusBarViewBinding includeToolbar) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryList = secondaryList;
        this.root = divider;
        this.includeExpertFab = includeExpertFab;
        this.recyclerView = recyclerView;
        this.container = container;
        this.includeToolbar = includeToolbar;
    }

    @Nullable
    public LandeVanViewModel getScreenModel() {
        // The field is written only by subclass code, so this returns null until a model has been
        // set.
        return mViewModel;
    }

    /**
     * Implementations store the model into mViewModel and may receive null.
     */
    public abstract void setScreenModel(@Nullable LandeVanViewModel viewModel);
}
