/*
 * Singleton analytics event "onboarding_send" with no parameters; all callers share INSTANCE.
 */
package analytics.event;

public final class OnboardingSendEvent extends analytics.event.AnalyticsEvent {
	public static final analytics.event.OnboardingSendEvent INSTANCE = new analytics.event.OnboardingSendEvent();

	private OnboardingSendEvent() {
		super("onboarding_send", null);
	}
}
