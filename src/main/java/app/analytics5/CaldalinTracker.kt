/*
 * Forwards screens and events to the caldalin instance and rewrites in-app browser URLs.
 * trackScreen and trackEvent check opt-out on the calling thread, then launch a coroutine in the
 * class's own scope that reads the country code and fetches the ecom id. Both values go to an
 * internal method, which builds an ordered parameter map, reports to the EventTracker and then
 * sends. decode appends campaign, timestamp and eid parameters, and encode strips those same three
 * keys. setEnabled hands caldalin the inverted flag.
 */
package app.analytics5

import app.country3.CountryCodeProvider
import de.braletix.app.data.graphql.type.AnalyticsEventType
import app.coroutines.AppDispatchers
import app.extensions.appendQueryParameter2 as appendQueryParameter
import app.extensions.removeQueryParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tracking4.EventTracker
import timber.log.Timber
import tracking.TrackingDetail
import ue0.e_2
import ue0.f_2
import ue0.j_2
import app.tracking3.UserIdProvider

/**
 * Sends screens and events to caldalin. Every caldalin call is wrapped, so an
 * IllegalStateException is only logged and never reaches callers.
 */
class CaldalinTracker(
    private val countryProvider: CountryCodeProvider,
    private val getEcomId: UserIdProvider,
    private val logger: EventTracker,
    private val parameter: TrackingParams,
) : ScreenEventTracker,
    StringCodec,
    CoroutineScope by CoroutineScope(AppDispatchers.dispatcher()) {

    /**
     * Created once at construction and shared by every tracking, opt-out and URL method below.
     */
    private val caldalin = j_2.x.a()

    // strips the tracking parameters that decode adds
    override fun encode(url: String): String =
        url.removeQueryParameters(
            setOf(
                "wt_eid",
                "wt_mc",
                "wt_t",
            ),
        )

    override fun trackScreen(screen: TrackingScreen) {
        // Checked before launching, so an opted-out state, or a check that throws, starts no
        // coroutine at all.
        if (isOptedOut()) {
            return
        }

        launch {
            val countryCode = countryProvider.getCountryCode().rawValue
            // The country code is read first, so it is known whichever branch the user id fetch
            // takes.
            withContext(AppDispatchers.dispatcher()) {
                getEcomId.fetchUserId().onSuccess { ecomId ->
                    trackScreenInternal(screen, ecomId, countryCode)
                }
                    // still track without an ecom id when it can't be fetched
                    .onFailure {
                        trackScreenInternal(screen, "", countryCode)
                    }
            }
        }
    }

    // adds the in-app browser campaign, a timestamp and the eid to the url
    override fun decode(url: String): String = url
        .appendQueryParameter(
            "wt_mc",
            "app.inappbrowser",
        )
        .appendQueryParameter(
            "wt_t",
            System.currentTimeMillis().toString(),
        )
        .run {
            // If obtaining the eid throws, the URL still carries the campaign and timestamp
            // parameters but no eid.
            try {
                appendQueryParameter(
                    "wt_eid",
                    caldalin.a(),
                )
            } catch (e: IllegalStateException) {
                Timber.e(e.toString())
                this
            }
        }

    override fun trackEvent(event: TrackingEvent) {
        // Same opt-out gate and fetch sequence as trackScreen, so events and screens carry the
        // same country code and ecom id handling.
        if (isOptedOut()) {
            return
        }

        launch {
            val countryCode = countryProvider.getCountryCode().rawValue
            withContext(AppDispatchers.dispatcher()) {
                getEcomId.fetchUserId().onSuccess { ecomId ->
                    trackEventInternal(event, ecomId, countryCode)
                }
                    // still track without an ecom id when it can't be fetched
                    .onFailure {
                        trackEventInternal(event, "", countryCode)
                    }
            }
        }
    }

    /**
     * caldalin receives the negation, so setEnabled(false) passes true; an IllegalStateException
     * is only logged.
     */
    override fun setEnabled(enabled: Boolean) {
        try {
            caldalin.e(!enabled)
        } catch (e: IllegalStateException) {
            Timber.e(e.toString())
        }
    }

    /**
     * When the check throws, the result counts as opted out, so tracking is skipped rather than
     * attempted.
     */
    private fun isOptedOut(): Boolean = try {
        caldalin.b()
    } catch (e: IllegalStateException) {
        Timber.e(e.toString())
        true
    }

    private fun trackEventInternal(event: TrackingEvent, ecomId: String, countryCode: String) {
        // A LinkedHashMap keeps insertion order: ct first, then the details, then cd. A detail
        // producing an already used key overwrites the value but keeps the first position.
        val params = linkedMapOf<String, String>().apply {
            // Example: country "de" in the business app with event id "login" gives ct =
            // "de.tradebench.login".
            put(
                "ct",
                parameter.buildTrackingId(countryCode, event.id),
            )
            event.details.forEach { detail ->
                addEventParam(detail, this)
            }
            putContentGroup(this, ecomId)
        }

        // Logged before sending, so the logger still sees the event if caldalin throws.
        logger.trackEvent(event, ecomId, countryCode)

        try {
            // The raw event id is sent here, while the built tracking id travels in ct; screens
            // instead send the built id.
            caldalin.f(event.id, params)
        } catch (e: IllegalStateException) {
            Timber.e(e.toString())
        }
    }

    private fun trackScreenInternal(screen: TrackingScreen, ecomId: String, countryCode: String) {
        // The page name and page parameter are put after the details, so they replace any detail
        // value written under the same keys.
        val params = linkedMapOf<String, String>().apply {
            put(
                TrackingParams.pageCategoryKey,
                parameter.getAppPrefix(),
            )
            screen.details.forEach { detail ->
                addEventParam(detail, this)
            }
            put(TrackingParams.pageNameKey, countryCode)
            put(TrackingParams.pageParamKey, parameter.getAppName())

            putContentGroup(this, ecomId)
        }

        // Logged before sending, so the logger still sees the screen if caldalin throws.
        logger.trackScreen(screen, ecomId, countryCode)

        try {
            // The screen is sent under the built id, for example "de.companion.home" for country
            // "de", a non-business app and screen id "home".
            caldalin.g(parameter.buildTrackingId(countryCode, screen.id), params)
        } catch (e: IllegalStateException) {
            Timber.e(e.toString())
        }
    }

    private fun addEventParam(detail: TrackingDetail, map: LinkedHashMap<String, String>) {
        // Any detail type not listed falls back to the event parameter category.
        val paramCategory = when (detail.type) {
            AnalyticsEventType.ACTION -> e_2.EVENT_PARAM
            AnalyticsEventType.ECOM -> e_2.ECOMMERCE_PARAM
            AnalyticsEventType.SESSION -> e_2.SESSION_PARAM
            AnalyticsEventType.PAGE -> e_2.PAGE_PARAM
            AnalyticsEventType.ADVERTISEMENT -> e_2.CAMPAIGN_PARAM
            else -> e_2.EVENT_PARAM
        }

        try {
            // The detail key must parse as an Int. For example, "5" becomes 5, while "abc" throws
            // NumberFormatException. That detail is then logged and dropped, and the remaining
            // details are still added.
            map[f_2.a(paramCategory, detail.key.toInt())] = detail.value
        } catch (e: NumberFormatException) {
            Timber.e(e.toString())
        }
    }

    private fun putContentGroup(map: LinkedHashMap<String, String>, ecomId: String) {
        // Holds an empty string when the ecom id fetch failed.
        map["cd"] = ecomId
    }
}
