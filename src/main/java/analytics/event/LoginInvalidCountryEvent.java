/*
 * Analytics event "login_invalid_country" whose parameters hold the rejected country code under
 * the key "country_code"; each constructor call builds a new parameter map.
 */
package analytics.event;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class LoginInvalidCountryEvent extends analytics.event.AnalyticsEvent {

	public LoginInvalidCountryEvent(String countryCode) {
		super("login_invalid_country", createParams(countryCode));
	}

	private static Map<String, String> createParams(String countryCode) {
		Map<String, String> map = MapsKt.createMapBuilder();

		// A null code leaves the map empty rather than null, so the event still gets a parameter
		// map.
		if (countryCode != null) {
			map.put("country_code", countryCode);
		}

		return MapsKt.build(map);
	}
}
