/*
 * Gives typed access to a constraint-layout panel holding two floating action buttons, an
 * ErrorView, an image, a divider and body text. There is no inflate here: bind takes a view tree
 * that already exists, looks up eight child IDs one after another and throws on the first that is
 * absent. Because the checks are nested, a later ID is searched only when every earlier one was
 * found.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.call.sdk.ui.view.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ButtonsPanelBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final ErrorView errorView;

    public final ImageView imageIcon;

    public final View divider;

    public final MaterialTextView bodyText;

    private ButtonsPanelBinding(final ConstraintLayout rootView,
                                final FloatingActionButton fabPrimary,
                                final FloatingActionButton fabSecondary,
                                final ErrorView errorView,
                                final ImageView imageIcon,
                                final View divider,
                                final MaterialTextView labelText,
                                final MaterialTextView detailText,
                                final MaterialTextView bodyText) {
        this.rootView = rootView;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.errorView = errorView;
        this.imageIcon = imageIcon;
        this.divider = divider;
        this.bodyText = bodyText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ButtonsPanelBinding bind(final View rootView) {
        // id is reassigned before each search, which makes the lookup order decide what is
        // reported; e.g. if the error view and image are present but ViewIds.divider is not, the
        // exception names the divider and no later ID is searched.
        int id = ViewIds.primaryFab;
        FloatingActionButton fabPrimary = ViewBindings.findChildViewById(rootView, id);
        if (fabPrimary != null) {
            id = ViewIds.secondaryFab;
            FloatingActionButton fabSecondary = ViewBindings.findChildViewById(rootView, id);
            if (fabSecondary != null) {
                id = ViewIds.errorView;
                ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
                if (errorView != null) {
                    id = ViewIds.image;
                    ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
                    if (imageIcon != null) {
                        id = ViewIds.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = ViewIds.labelText;
                            // The label and detail text views belong to the required set: if
                            // either is missing, bind throws even when all the other views were
                            // found.
                            MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
                            if (labelText != null) {
                                id = ViewIds.detailText;
                                MaterialTextView detailText = ViewBindings.findChildViewById(rootView, id);
                                if (detailText != null) {
                                    // ViewIds.message is the same ID that the other bindings here
                                    // use for their subtitle, caption or text, so the body text is
                                    // found through that shared ID.
                                    id = ViewIds.message;
                                    MaterialTextView bodyText = ViewBindings.findChildViewById(rootView, id);
                                    if (bodyText != null) {
                                        // The root must be a ConstraintLayout for this cast to
                                        // succeed, and the cast runs only after all eight lookups
                                        // have passed.
                                        return new ButtonsPanelBinding((ConstraintLayout) rootView, fabPrimary, fabSecondary, errorView, imageIcon, divider, labelText, detailText, bodyText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds that lookup's ID, and its
        // resource name forms the exception message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
