/*
 * Singleton analytics event "sign_up_send" with no parameters; all callers share INSTANCE.
 */
package analytics.event;

public final class SignUpSendEvent extends analytics.event.AnalyticsEvent {
    public static final analytics.event.SignUpSendEvent INSTANCE = new analytics.event.SignUpSendEvent();

    private SignUpSendEvent() {
        super("sign_up_send", null);
    }
}
