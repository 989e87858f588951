/*
 * Wraps an inflated action-row layout in typed references to its icon, title, subtitle and two
 * buttons, so callers avoid repeated lookups. inflate builds the view tree from
 * LayoutIds.actionRow and hands it to bind. bind resolves each child by ID in a fixed order and
 * either returns a binding holding all five or throws naming the first ID it could not find.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ActionRowBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView imageIcon;

    public final MaterialTextView titleText;

    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final MaterialTextView subtitleText;

    private ActionRowBinding(final LinearLayout rootView,
                             final ImageView imageIcon,
                             final MaterialTextView titleText,
                             final MaterialButton primaryButton,
                             final MaterialButton secondaryButton,
                             final MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActionRowBinding inflate(final LayoutInflater inflater,
                                           final ViewGroup parent, final boolean attachToRoot) {
        // Passing the parent while attach is false lets the inflater build layout params for that
        // parent without adding the view. Adding happens only in the next step, so parent must be
        // non-null whenever attachToRoot is true.
        View root = inflater.inflate(LayoutIds.actionRow, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionRowBinding bind(final View rootView) {
        // id always holds the ID most recently looked up, so when a lookup returns null and
        // control falls out of the nested ifs, it names the missing view; e.g. with icon and title
        // present but no primary button, id ends as ViewIds.primaryButton.
        int id = ViewIds.icon;
        ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageIcon != null) {
            id = ViewIds.title;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.primaryButton;
                MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = ViewIds.secondaryButton;
                    MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = ViewIds.message;
                        MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            // The root is cast to LinearLayout, so a root of any other type fails
                            // here with a ClassCastException even when every child exists.
                            return new ActionRowBinding((LinearLayout) rootView, imageIcon, titleText, primaryButton, secondaryButton, subtitleText);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message, and the
        // failure is raised as a NullPointerException carrying that name.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
