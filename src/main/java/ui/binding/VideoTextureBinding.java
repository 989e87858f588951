/*
 * Binds a layout whose single required child is a TextureRenderView used for video rendering.
 * inflate merges LayoutIds.videoTexture into the given parent and binds that parent. bind throws
 * with the ID's name when the render view is absent.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazonaws.services.chime.sdk.meetings.audiovideo.video.gl.TextureRenderView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class VideoTextureBinding implements ViewBinding {
    private final View rootView;

    public final TextureRenderView textureView;

    private VideoTextureBinding(final View rootView,
                                final TextureRenderView textureView) {
        this.rootView = rootView;
        this.textureView = textureView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static VideoTextureBinding inflate(final LayoutInflater inflater,
                                              final ViewGroup parent) {
        // A null parent fails here with the message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // The layout is inflated straight into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.videoTexture, parent);
        return bind(parent);
    }

    public static VideoTextureBinding bind(final View rootView) {
        // With only one lookup, the error names the ID directly instead of tracking it in a
        // variable. No root cast is made, so any view that contains the render view works,
        // including the parent passed to inflate.
        TextureRenderView textureView = ViewBindings.findChildViewById(rootView, ViewIds.textureView);
        if (textureView != null) {
            return new VideoTextureBinding(rootView, textureView);
        }
        final String missingId =
                rootView.getResources().getResourceName(ViewIds.textureView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
