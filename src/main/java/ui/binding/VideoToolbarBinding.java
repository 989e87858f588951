/*
 * Binds an existing ConstraintLayout holding two VideoViews, a divider and a MaterialToolbar. bind
 * searches those four IDs in order and either returns a binding with all of them or throws with
 * the resource name of the first one missing.
 */
package ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import de.braletix.call.sdk.ui.view.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class VideoToolbarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final VideoView videoPrimary;

    public final VideoView videoSecondary;

    public final View divider;

    public final MaterialToolbar toolbar;

    private VideoToolbarBinding(final ConstraintLayout rootView,
                                final VideoView videoPrimary,
                                final VideoView videoSecondary,
                                final View divider,
                                final MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.videoPrimary = videoPrimary;
        this.videoSecondary = videoSecondary;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static VideoToolbarBinding bind(final View rootView) {
        // These video views use ViewIds.mainVideo and ViewIds.insetVideo rather than the
        // primaryVideo and secondaryVideo IDs that PlayerControlsBinding looks up, so a layout
        // must carry the IDs of the binding applied to it.
        int id = ViewIds.mainVideo;
        VideoView videoPrimary = ViewBindings.findChildViewById(rootView, id);
        if (videoPrimary != null) {
            id = ViewIds.insetVideo;
            VideoView videoSecondary = ViewBindings.findChildViewById(rootView, id);
            if (videoSecondary != null) {
                id = ViewIds.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    // id follows each lookup; e.g. with both videos and the divider present but no
                    // toolbar, the exception names ViewIds.toolbar.
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout only after all four children are
                        // found, so a wrong root type fails here rather than earlier.
                        return new VideoToolbarBinding((ConstraintLayout) rootView, videoPrimary, videoSecondary, divider, toolbar);
                    }
                }
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
