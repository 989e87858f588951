/*
 * Singleton analytics event "login_send" without parameters, shared through INSTANCE.
 */
package analytics.event;

public final class LoginSendEvent extends analytics.event.AnalyticsEvent {

	public static final analytics.event.LoginSendEvent INSTANCE = new analytics.event.LoginSendEvent();

	private LoginSendEvent() {
		super("login_send", null);
	}
}
