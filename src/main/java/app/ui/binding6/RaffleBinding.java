/*
 * Declares the raffle screen binding. It holds a RaffleRecyclerView, the RelativeLayout container
 * and an included StatusBarViewBinding for the toolbar, plus the RaffleFormViewModel that a
 * subclass stores in setViewModel. bind wraps an existing view of the LayoutIds.raffle layout
 * rather than inflating a new one.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.braletix.app.style.ui.game.RaffleRecyclerView;

import app.bindings.StatusBarViewBinding;
import raffle.form.RaffleFormViewModel;
import app.ui.ids.LayoutIds;

public abstract class RaffleBinding extends ViewDataBinding {

    public final RaffleRecyclerView raffleView;

    public final RelativeLayout container;

    /**
     * A nested binding rather than a view; the subclass forwards lifecycle, invalidation and
     * execution to it.
     */
    public final StatusBarViewBinding toolbar;

    @Nullable
    protected RaffleFormViewModel mViewModel;

    @SuppressWarnings("ConstantConditions")
    protected RaffleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            RaffleRecyclerView raffleView, RelativeLayout container, StatusBarViewBinding bindingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.raffleView = raffleView;
        this.container = container;
        this.toolbar = bindingToolbar;

    }

    public static RaffleBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Deprecated
    public static RaffleBinding bindWithComponent(@NonNull View view, @NonNull Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding for LayoutIds.raffle, and the cast types it as
        // this class.
        return (RaffleBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.raffle);
    }

    public abstract void setViewModel(@Nullable RaffleFormViewModel viewModel);

}
