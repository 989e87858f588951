/*
 * Analytics event named country_selection that carries the given code under the country key.
 */
package analytics.event

class CountrySelectionEvent(
    countryCode: String,
) : AnalyticsEvent(
    event = "country_selection",
    params = mapOf("country" to countryCode)
)
