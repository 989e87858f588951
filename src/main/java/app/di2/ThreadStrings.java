/*
 * Collects five string resource ids as named constants that the app.di2 screens read instead of R,
 * each field copying its R.string value.
 */
package app.di2;

import de.braletix.app.R;

/**
 * String resource ids used by the app.di2 screens.
 */
public final class ThreadStrings {

    public static final int statusCallCanceled = R.string.status_call_canceled;
    public static final int statusMailAnswered = R.string.status_mail_answered;
    public static final int statusMailInProgress = R.string.status_mail_in_progress;
    public static final int statusMailReceived = R.string.status_mail_received;
    public static final int subjectWithDate = R.string.subject_with_date;

    /**
     * Private, so the class is never instantiated and serves only as a holder of static ids.
     */
    private ThreadStrings() {
    }
}
