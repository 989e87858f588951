/*
 * Binds a layout that pairs a LottieAnimationView with a text view. inflate merges
 * LayoutIds.lottie into the required parent and binds the parent itself, so getRoot returns that
 * parent. bind checks the animation first and the text second, and throws with the name of the
 * first missing ID.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class LottieBinding implements ViewBinding {
    private final View rootView;

    public final LottieAnimationView animationView;

    public final MaterialTextView textView;

    private LottieBinding(final View rootView,
                          final LottieAnimationView animationView,
                          final MaterialTextView textView) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LottieBinding inflate(final LayoutInflater inflater,
                                        final ViewGroup parent) {
        // requireNonNull makes a null parent fail before any inflation, with "parent" as its
        // message.
        Objects.requireNonNull(parent, "parent");
        // The layout is inflated straight into the parent, which then serves as the root.
        inflater.inflate(LayoutIds.lottie, parent);
        return bind(parent);
    }

    public static LottieBinding bind(final View rootView) {
        int id = ViewIds.animation;
        LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
        if (animationView != null) {
            // id moves to ViewIds.message only after the animation was found, so a missing
            // animation is reported even when the text is absent too.
            id = ViewIds.message;
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // As in ListItemBinding, no cast is made, so the root can be any view that
                // contains both children.
                return new LottieBinding(rootView, animationView, textView);
            }
        }
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
