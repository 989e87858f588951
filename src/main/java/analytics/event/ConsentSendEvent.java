/*
 * Singleton analytics event named "consent_send" that carries no parameters; callers share
 * INSTANCE.
 */
package analytics.event;

public final class ConsentSendEvent extends analytics.event.AnalyticsEvent {

	public static final analytics.event.ConsentSendEvent INSTANCE = new analytics.event.ConsentSendEvent();

	private ConsentSendEvent() {
		super("consent_send", null);
	}
}
