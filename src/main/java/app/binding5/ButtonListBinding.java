/*
 * Declares typed view handles and a model slot for a layout with a list, a button, a progress view
 * and an included toolbar, and attaches that layout to an existing view. The bind overloads pass
 * the view to the data binding runtime with the CarePlanIds.fragmentCareConfig layout id and cast
 * the result, so the view must have been inflated from that layout. The concrete subclass fills
 * the fields from its constructor and supplies setModel.
 */
package app.binding5;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.bindings.StatusBarViewBinding;
import app.di12.CarePlanIds;
import app.injection.CareConfigViewModel;
import de.braletix.app.style.ui.progress2.ProgressView2;

public abstract class ButtonListBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout container;
    @Nullable
    public final StatusBarViewBinding includeToolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ProgressView2 progressView;
    @Nullable
    protected CareConfigViewModel mModel;

    /**
     * Only stores the views the subclass found; localFieldCount tells the base class how many
     * observable slots the subclass tracks.
     */
    protected ButtonListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                                MaterialButton button, ProgressView2 progressView, ConstraintLayout container, StatusBarViewBinding toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.button = button;
        this.progressView = progressView;
        this.container = container;
        this.includeToolbar = toolbar;
    }

    @Deprecated
    @NonNull
    public static ButtonListBinding bind(@NonNull View botSheet, @Nullable Object bindingComponent) {
        return (ButtonListBinding) ViewDataBinding.bind(bindingComponent, botSheet, CarePlanIds.fragmentCareConfig);
    }

    @NonNull
    public static ButtonListBinding bind(@NonNull View botSheet) {
        // Falls back to the app-wide default DataBindingComponent, which is null when none was
        // set.
        return bind(botSheet, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Implementations store the model and schedule a rebind rather than updating views at once.
     */
    public abstract void setModel(@Nullable CareConfigViewModel viewModel);
}
