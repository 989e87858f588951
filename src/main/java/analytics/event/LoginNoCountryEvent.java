/*
 * Singleton analytics event "login_no_country" with no parameters; the private constructor keeps
 * INSTANCE the only one.
 */
package analytics.event;

public final class LoginNoCountryEvent extends analytics.event.AnalyticsEvent {
	public static final analytics.event.LoginNoCountryEvent INSTANCE = new analytics.event.LoginNoCountryEvent();

	private LoginNoCountryEvent() {
		super("login_no_country", null);
	}
}
