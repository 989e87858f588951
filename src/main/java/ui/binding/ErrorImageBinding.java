/*
 * Holds typed references to an error layout under a ConstraintLayout root, made of an ErrorView, a
 * shaped image, a divider and a caption. bind searches the four IDs in order, stops at the first
 * missing one and throws with its resource name. Only after all four are found is the root cast
 * and the binding built.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.call.sdk.ui.view.ErrorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class ErrorImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ErrorView errorView;

    public final ShapeableImageView imageShape;

    public final View divider;

    public final MaterialTextView caption;

    private ErrorImageBinding(final ConstraintLayout rootView,
                              final ErrorView errorView,
                              final ShapeableImageView imageShape,
                              final View divider,
                              final MaterialTextView caption) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.imageShape = imageShape;
        this.divider = divider;
        this.caption = caption;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ErrorImageBinding bind(final View rootView) {
        int id = ViewIds.errorView;
        ErrorView errorView = ViewBindings.findChildViewById(rootView, id);
        if (errorView != null) {
            id = ViewIds.image;
            // ButtonsPanelBinding also uses ViewIds.image, for a plain ImageView. Here the view
            // must be a ShapeableImageView, because the generic result is assigned to that type,
            // and a view of another type would fail with a ClassCastException.
            ShapeableImageView imageShape = ViewBindings.findChildViewById(rootView, id);
            if (imageShape != null) {
                id = ViewIds.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // The caption is looked up by the shared ViewIds.message ID. It is reached
                    // only when the error view, image and divider were all found.
                    id = ViewIds.message;
                    MaterialTextView caption = ViewBindings.findChildViewById(rootView, id);
                    if (caption != null) {
                        // The ConstraintLayout cast is the last step, so a wrong root type is
                        // reported only when all children exist.
                        return new ErrorImageBinding((ConstraintLayout) rootView, errorView, imageShape, divider, caption);
                    }
                }
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
