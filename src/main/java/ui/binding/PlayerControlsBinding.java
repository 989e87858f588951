/*
 * Binds a ConstraintLayout screen made of seven floating action buttons, two VideoViews, a card, a
 * ProgressView, a guideline, a separator, a divider and a headline text. bind is the only entry
 * point. It resolves fifteen child IDs strictly one after another, each lookup nested inside the
 * success of the one before. It then either returns a binding that exposes thirteen of them or
 * throws naming the first ID that came back null. Field order and constructor parameter order
 * differ, so arguments must be matched by name when editing.
 */
package ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import de.braletix.call.sdk.ui.view.ProgressView;
import de.braletix.call.sdk.ui.view.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.ViewIds;

public final class PlayerControlsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final FloatingActionButton firstFab;

    public final FloatingActionButton secondFab;

    public final FloatingActionButton thirdFab;

    public final FloatingActionButton fourthFab;

    public final FloatingActionButton fifthFab;

    public final VideoView videoPrimary;

    public final CardView cardView;

    public final View divider;

    public final ProgressView progressView;

    public final FloatingActionButton sixthFab;

    public final FloatingActionButton seventhFab;

    public final VideoView videoSecondary;

    public final MaterialTextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field order. separator and divider are
     * both View, and the two videos are both VideoView, so swapping two arguments of the same type
     * compiles silently and wires the wrong view.
     */
    private PlayerControlsBinding(final ConstraintLayout rootView,
                                  final FloatingActionButton firstFab,
                                  final FloatingActionButton secondFab,
                                  final FloatingActionButton thirdFab,
                                  final FloatingActionButton fourthFab,
                                  final FloatingActionButton fifthFab,
                                  final Guideline horizontalGuideline,
                                  final VideoView videoPrimary,
                                  final View separator,
                                  final CardView cardView,
                                  final ProgressView progressView,
                                  final VideoView videoSecondary,
                                  final View divider,
                                  final FloatingActionButton sixthFab,
                                  final FloatingActionButton seventhFab,
                                  final MaterialTextView titleText) {
        this.rootView = rootView;
        this.firstFab = firstFab;
        this.secondFab = secondFab;
        this.thirdFab = thirdFab;
        this.fourthFab = fourthFab;
        this.fifthFab = fifthFab;
        this.videoPrimary = videoPrimary;
        this.cardView = cardView;
        this.progressView = progressView;
        this.videoSecondary = videoSecondary;
        this.divider = divider;
        this.sixthFab = sixthFab;
        this.seventhFab = seventhFab;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PlayerControlsBinding bind(final View rootView) {
        // id is reassigned before every search so that the throw at the end names the first
        // missing view; e.g. if the first five buttons and the guideline exist but
        // ViewIds.primaryVideo does not, the message names primaryVideo and the remaining eight
        // IDs are never searched.
        int id = ViewIds.firstFab;
        FloatingActionButton firstFab = ViewBindings.findChildViewById(rootView, id);
        if (firstFab != null) {
            id = ViewIds.secondFab;
            FloatingActionButton secondFab = ViewBindings.findChildViewById(rootView, id);
            if (secondFab != null) {
                id = ViewIds.thirdFab;
                FloatingActionButton thirdFab = ViewBindings.findChildViewById(rootView, id);
                if (thirdFab != null) {
                    id = ViewIds.fourthFab;
                    FloatingActionButton fourthFab = ViewBindings.findChildViewById(rootView, id);
                    if (fourthFab != null) {
                        id = ViewIds.fifthFab;
                        FloatingActionButton fifthFab = ViewBindings.findChildViewById(rootView, id);
                        if (fifthFab != null) {
                            id = ViewIds.guideline;
                            // A missing guideline stops binding here, just as a missing button
                            // would, and no video, card or text lookup follows.
                            Guideline horizontalGuideline =
                                    ViewBindings.findChildViewById(rootView, id);
                            if (horizontalGuideline != null) {
                                id = ViewIds.primaryVideo;
                                VideoView videoPrimary = ViewBindings.findChildViewById(rootView, id);
                                if (videoPrimary != null) {
                                    id = ViewIds.separator;
                                    View separator = ViewBindings.findChildViewById(rootView, id);
                                    if (separator != null) {
                                        // The card, progress view and second video are checked
                                        // only after the separator, so their absence is reported
                                        // only once every earlier view has been found.
                                        id = ViewIds.cardView;
                                        CardView cardView = ViewBindings.findChildViewById(rootView, id);
                                        if (cardView != null) {
                                            id = ViewIds.progressView;
                                            ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
                                            if (progressView != null) {
                                                // The second VideoView has its own ID, distinct from
                                                // the primaryVideo lookup, and ends up in
                                                // videoSecondary.
                                                id = ViewIds.secondaryVideo;
                                                VideoView videoSecondary = ViewBindings.findChildViewById(rootView, id);
                                                if (videoSecondary != null) {
                                                    // ViewIds.divider is the ID shared with the other
                                                    // bindings here that have a divider field, while the
                                                    // separator above uses its own ViewIds.separator.
                                                    id = ViewIds.divider;
                                                    View divider = ViewBindings.findChildViewById(rootView, id);
                                                    if (divider != null) {
                                                        id = ViewIds.sixthFab;
                                                        FloatingActionButton sixthFab = ViewBindings.findChildViewById(rootView, id);
                                                        if (sixthFab != null) {
                                                            id = ViewIds.seventhFab;
                                                            FloatingActionButton seventhFab = ViewBindings.findChildViewById(rootView, id);
                                                            if (seventhFab != null) {
                                                                // The headline text uses ViewIds.headline, not the
                                                                // ViewIds.message ID that the other text fields in
                                                                // these bindings use.
                                                                id = ViewIds.headline;
                                                                MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                if (titleText != null) {
                                                                    // Reached only after all fifteen lookups succeed.
                                                                    // The ConstraintLayout cast happens here, so a wrong
                                                                    // root type fails only once every child has been
                                                                    // found.
                                                                    return new PlayerControlsBinding((ConstraintLayout) rootView, firstFab, secondFab, thirdFab, fourthFab, fifthFab, horizontalGuideline, videoPrimary, separator, cardView, progressView, videoSecondary, divider, sixthFab, seventhFab, titleText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id holds the ID of the failed lookup, and getResourceName turns it into a
        // readable resource name for the message.
        final String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
