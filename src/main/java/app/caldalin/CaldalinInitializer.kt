package app.caldalin

import android.app.Application
import app.country3.CountryCodeProvider
import okhttp3.OkHttpClient
import timber.log.Timber
import ue0.j_2

/**
 * Starts caldalin (the tracking SDK that CaldalinTracker sends to) for the user's country, with the
 * app's HTTP client. Called once someone is logged in; like every caldalin call, an
 * IllegalStateException is only logged.
 */
class CaldalinInitializer(
    private val application: Application,
    private val countryCodeProvider: CountryCodeProvider,
    private val httpClient: OkHttpClient,
) {
    fun initialize() {
        try {
            j_2.x.a().c(application, countryCodeProvider.getCountryCode().rawValue, httpClient)
        } catch (e: IllegalStateException) {
            Timber.e(e.toString())
        }
    }
}
