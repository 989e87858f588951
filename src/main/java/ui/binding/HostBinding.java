/*
 * Binds an existing ConstraintLayout that must contain the FragmentContainerView with
 * ViewIds.hostContainer. It throws with that ID's resource name when the container is absent, and
 * callers get only the root back.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class HostBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private HostBinding(
            final ConstraintLayout rootView,
            final FragmentContainerView hostContainer) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HostBinding bind(final View rootView) {
        FragmentContainerView hostContainer = ViewBindings.findChildViewById(rootView, ViewIds.hostContainer);
        if (hostContainer == null) {
            final String missingId =
                    rootView.getResources().getResourceName(ViewIds.hostContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // rootView must be a ConstraintLayout, or this cast throws even though the container
            // was found.
            return new HostBinding((ConstraintLayout) rootView, hostContainer);
        }
    }
}
