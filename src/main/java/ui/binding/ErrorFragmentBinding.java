/*
 * Binds a constraint-layout screen that pairs a fragment container with an ErrorView. It checks
 * the container first and the ErrorView second and throws with the name of whichever is missing
 * first; callers reach only the ErrorView and the root.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import de.braletix.call.sdk.ui.view.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ErrorFragmentBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ErrorView errorView;

    private ErrorFragmentBinding(final ConstraintLayout rootView,
                                 final FragmentContainerView fragmentContainer,
                                 final ErrorView errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ErrorFragmentBinding bind(final View rootView) {
        // The fragment container is checked first, so a layout that lacks it fails here before the
        // ErrorView is searched.
        int id = ViewIds.errorFragmentContainer;
        FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer != null) {
            id = ViewIds.errorView;
            ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
            if (errorView != null) {
                // rootView must be a ConstraintLayout, or this cast throws after both children
                // were found.
                return new ErrorFragmentBinding((ConstraintLayout) rootView, fragmentContainer, errorView);
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
