/*
 * Derives the app name, prefix and dot-joined tracking ids from whether AppInfo reports the
 * business app.
 */
package app.analytics5

import app.info2.AppInfo
import ue0.e_2
import ue0.f_2

class TrackingParams(private val appInfo: AppInfo) {

    fun getAppName(): String = if (appInfo.isBusinessApp()) {
        "tradebench-app"
    } else {
        "companion-app"
    }

    /**
     * Joins country, prefix and id with dots: ("de", "home") gives "de.tradebench.home" in the
     * business app.
     */
    fun buildTrackingId(country: String, id: String): String {
        val prefix = getAppPrefix()
        val countryTrackingId = country
        return "$countryTrackingId.$prefix.$id"
    }

    fun getAppPrefix(): String = if (appInfo.isBusinessApp()) {
        "tradebench"
    } else {
        "companion"
    }

    companion object {
        /**
         * Parameter keys computed once and used by CaldalinTracker for every screen.
         */
        val pageCategoryKey: String = f_2.a(e_2.PAGE_CATEGORY, 1)
        val pageNameKey: String = f_2.a(e_2.PAGE_CATEGORY, 8)
        val pageParamKey: String = f_2.a(e_2.PAGE_PARAM, 6)
    }
}
