package app.referrer

import app.core.result.Result as Result2
import de.braletix.app.observer.referrer.InstallReferrerFailure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class InstallReferrerSource(private val client: k7.a_2) {
    suspend fun fetchInstallReferrer(): Result2<String> {
        // Suspends until one of the two callback methods resumes it; a continuation may be resumed
        // only once, so each path resumes exactly once.
        return suspendCoroutine { continuation ->
            client.d(
                object : k7.c_2 {
                    override fun a(responseCode: Int) {
                        // Codes other than 0, 1 and 2, a null referrer and a thrown exception all
                        // map to NoInstallReferrerFound.
                        val result = when (responseCode) {
                            0 -> {
                                try {
                                    val response = client.b()
                                    val referrer = response.a()
                                    referrer?.let { Result2.Success(it) }
                                        ?: Result2.Error(InstallReferrerFailure.NoInstallReferrerFound)
                                } catch (e: Exception) {
                                    Timber.e(e, "InstallReferrer error.")
                                    Result2.Error(InstallReferrerFailure.NoInstallReferrerFound)
                                }
                            }
                            1 -> {
                                Timber.w("InstallReferrer connection couldn't be established.")
                                Result2.Error(InstallReferrerFailure.NoInstallReferrerConnection)
                            }
                            2 -> {
                                Timber.w("InstallReferrer API not available on the current Play Store app.")
                                Result2.Error(InstallReferrerFailure.InstallReferrerNotAvailable)
                            }
                            else -> Result2.Error(InstallReferrerFailure.NoInstallReferrerFound)
                        }
                        // Called on every path of a before resuming, including after a caught
                        // exception.
                        client.a()
                        continuation.resume(result)
                    }

                    override fun b() {
                        client.a()
                        continuation.resume(Result2.Error(InstallReferrerFailure.InstallReferrerDisconnected))
                    }
                }
            )
        }
    }
}
