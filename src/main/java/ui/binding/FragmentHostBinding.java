/*
 * Binds a ConstraintLayout that hosts a single FragmentContainerView. Both inflate overloads build
 * LayoutIds.fragmentHost and pass the result to bind. bind checks that the container is present
 * and otherwise throws with its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class FragmentHostBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentHostBinding(
            final ConstraintLayout rootView,
            final FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentHostBinding inflate(final LayoutInflater inflater) {
        // With no parent and attach false, the view is inflated without parent layout params and
        // left unattached, so the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static FragmentHostBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is then called on it.
        final View root = inflater.inflate(LayoutIds.fragmentHost, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHostBinding bind(final View rootView) {
        FragmentContainerView fragmentContainer =
                ViewBindings.findChildViewById(rootView, ViewIds.fragmentHostContainer);
        // With a single required view there is no running id variable, and the missing name comes
        // straight from ViewIds.fragmentHostContainer.
        if (fragmentContainer == null) {
            final String missingId =
                    rootView.getResources().getResourceName(ViewIds.fragmentHostContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new FragmentHostBinding((ConstraintLayout) rootView, fragmentContainer);
        }
    }
}
