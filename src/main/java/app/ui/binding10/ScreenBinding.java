/*
 * Abstract binding for a screen with an action button, title and subtitle texts, a list inside a
 * scroll view, a root layout and an included toolbar binding. All of these are exposed as final
 * fields. It also holds the SelectUserInterestViewModel that a subclass binds through
 * setViewModel. The static bind methods wrap a view already inflated from the layout registered as
 * BindingLayouts.SCREEN rather than inflating one, and cast the result to this type.
 */
package app.ui.binding10;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.StatusBarViewBinding;
import app.onboarding.di.BindingLayouts;
import app.onboarding.navigation2.SelectUserInterestViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class ScreenBinding extends ViewDataBinding {
	public final MaterialButton actionButton;

	public final MaterialTextView titleText;

	public final RecyclerView recyclerView;

	public final ConstraintLayout rootLayout;

	public final NestedScrollView scrollView;

	public final MaterialTextView subtitleText;

	/**
	 * A binding for the included toolbar layout rather than a view; the subclass passes it the
	 * lifecycle owner and runs its bindings.
	 */
	public final StatusBarViewBinding toolbar;

	protected SelectUserInterestViewModel viewModel;

	protected ScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialButton actionButton, MaterialTextView titleText,
			RecyclerView recyclerView, ConstraintLayout rootLayout,
			NestedScrollView scrollView, MaterialTextView subtitleText,
			StatusBarViewBinding toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.actionButton = actionButton;
		this.titleText = titleText;
		this.recyclerView = recyclerView;
		this.rootLayout = rootLayout;
		this.scrollView = scrollView;
		this.subtitleText = subtitleText;
		this.toolbar = toolbar;
	}

	public abstract void setViewModel(SelectUserInterestViewModel viewModel);

	/**
	 * Uses the default binding component; the view must be the root of the SCREEN layout for the
	 * cast below to hold.
	 */
	public static ScreenBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ScreenBinding bind(View view, Object component) {
		return (ScreenBinding)bind(component, view, BindingLayouts.SCREEN);
	}
}
