/*
 * Declares the typed binding for a screen built around a MotionLayout. The screen has a
 * swipe-to-refresh list, a progress view, a primary and a secondary button with an overlay, and a
 * toolbar include. These views are exposed as public final fields. Subclasses map them from the
 * inflated layout and wire a ShoppingListViewModel through setViewModel. The static bind methods
 * attach a binding to an already inflated root.
 */
package app.ui.binding9;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bindings.StatusBarViewBinding;
import app.di.shopping.LayoutIds;
import app.inquiry7.ShoppingListViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import de.braletix.app.style.ui.progress2.ProgressView2;

public abstract class MotionScreenBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final MotionLayout motionLayout;
    public final View overlay;
    public final MaterialButton primaryButton;
    public final ProgressView2 progressView;
    public final RecyclerView recyclerView;
    public final MaterialButton secondaryButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final StatusBarViewBinding toolbar;
    /**
     * Model read on rebinds and by the button and refresh callbacks; null until setViewModel is
     * called.
     */
    protected ShoppingListViewModel viewModel;

    protected MotionScreenBinding(Object obj, View view, int i, MaterialButton materialButton, MaterialButton materialButton2, View view2, MaterialCardView materialCardView, MotionLayout motionLayout, ProgressView2 progressView2, ConstraintLayout constraintLayout, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, StatusBarViewBinding statusBarViewBinding) {
        super(obj, view, i);
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.overlay = view2;
        this.motionLayout = motionLayout;
        this.progressView = progressView2;
        this.container = constraintLayout;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefreshLayout;
        this.toolbar = statusBarViewBinding;
    }

    public abstract void setViewModel(ShoppingListViewModel shoppingListViewModel);

    public static MotionScreenBinding bind(View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MotionScreenBinding bind(View view, Object obj) {
        // The cast holds only if the root was inflated from the motion-screen layout.
        return (MotionScreenBinding) ViewDataBinding.bind(obj, view, LayoutIds.MOTION_SCREEN);
    }
}
