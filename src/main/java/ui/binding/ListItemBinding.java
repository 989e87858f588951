/*
 * Gives typed access to a list item with an action button, an icon, a title and a subtitle.
 * inflate merges LayoutIds.listItem into a given parent and binds against that parent, while bind
 * can also be called on any existing view. Both paths look up the four IDs in order and throw
 * naming the first one not found.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class ListItemBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a layout class, because after inflate the root is whatever
     * ViewGroup the caller supplied.
     */
    private final View rootView;

    public final MaterialButton button;

    public final ImageView image;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    private ListItemBinding(final View rootView,
                            final MaterialButton button,
                            final ImageView image,
                            final MaterialTextView titleText,
                            final MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ListItemBinding inflate(final LayoutInflater inflater,
                                          final ViewGroup parent) {
        // The parent is mandatory here because inflating into it is the only way the views get a
        // root; a null parent fails at once with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // The layout is inflated straight into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.listItem, parent);
        // Binding the parent means the lookups search all of the parent's children, including any
        // it held before this inflation.
        return bind(parent);
    }

    public static ListItemBinding bind(final View rootView) {
        // The button is checked first, then the icon, the title and the subtitle under
        // ViewIds.message; e.g. if only the subtitle is missing, the exception names
        // ViewIds.message.
        int id = ViewIds.actionButton;
        MaterialButton button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image != null) {
                id = ViewIds.title;
                MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.message;
                    MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // No cast is applied to the root, so bind accepts any view type that has
                        // the four children.
                        return new ListItemBinding(rootView, button, image, titleText, subtitleText);
                    }
                }
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
