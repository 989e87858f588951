/*
 * Collects seven layout ids, each field named exactly like its layout: dialogs for cancelling
 * participation, feedback and progress, the send onboarding fragment, and items for image and PDF
 * attachments and permissions.
 */
package res;

import de.braletix.app.R;

/** Layout resource ids. */
public final class LayoutIdConstants {

    public static final int fragment_cancel_participation_dialog = R.layout.fragment_cancel_participation_dialog;
    public static final int fragment_feedback_dialog = R.layout.fragment_feedback_dialog;
    public static final int fragment_progress_dialog = R.layout.fragment_progress_dialog;
    public static final int fragment_send_onboarding = R.layout.fragment_send_onboarding;
    public static final int item_attachment_image = R.layout.item_attachment_image;
    public static final int item_attachment_pdf = R.layout.item_attachment_pdf;
    public static final int item_permission = R.layout.item_permission;
}
