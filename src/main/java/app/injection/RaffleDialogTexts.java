/*
 * Groups the raffle dialogs' string ids as constants, by dialog: cancel, preparation, result,
 * confirm, notification, quiz and unsupported format. It also holds two action labels that belong
 * to no single dialog by name. The private constructor prevents instances.
 */
package app.injection;

import de.braletix.app.R;

/**
 * String resource ids of the raffle form's dialogs.
 */
public final class RaffleDialogTexts {

    /**
     * The cancel dialog has a title, a message and its own confirm and dismiss labels.
     */
    public static final int cancelTitle = R.string.raffle_cancel_title;
    public static final int cancelMessage = R.string.raffle_cancel_message;
    public static final int cancelConfirm = R.string.raffle_cancel_confirm;
    public static final int cancelDismiss = R.string.raffle_cancel_dismiss;
    public static final int preparationTitle = R.string.raffle_preparation_title;
    public static final int preparationMessage = R.string.raffle_preparation_message;
    /**
     * primaryAction and secondaryAction carry no dialog prefix, unlike every other constant here.
     */
    public static final int primaryAction = R.string.raffle_primary_action;
    public static final int secondaryAction = R.string.raffle_secondary_action;
    public static final int resultTitle = R.string.raffle_result_title;
    public static final int resultMessage = R.string.raffle_result_message;
    public static final int confirmTitle = R.string.raffle_confirm_title;
    public static final int confirmMessage = R.string.raffle_confirm_message;
    /**
     * Only the notification and cancel dialogs have their own confirm and dismiss labels. The
     * other dialogs have just a title and a message here.
     */
    public static final int notificationTitle = R.string.raffle_notification_title;
    public static final int notificationMessage = R.string.raffle_notification_message;
    public static final int notificationConfirm = R.string.raffle_notification_confirm;
    public static final int notificationDismiss = R.string.raffle_notification_dismiss;
    public static final int quizTitle = R.string.raffle_quiz_title;
    public static final int quizMessage = R.string.raffle_quiz_message;
    public static final int unsupportedFormatTitle = R.string.raffle_unsupported_format_title;
    public static final int unsupportedFormatMessage = R.string.raffle_unsupported_format_message;

    private RaffleDialogTexts() {
    }
}
