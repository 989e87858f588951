/*
 * Wraps the callback-based install referrer client in a suspending call that returns either the
 * referrer string or a typed failure. The coroutine stays suspended until the client reports that
 * setup finished or that the service disconnected. Each of those paths ends the connection and
 * then resumes with its result.
 */
package app.referrer

import app.core.result.Result as Result2
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import de.braletix.app.observer.referrer.InstallReferrerFailure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class InstallReferrerSource(private val client: InstallReferrerClient) {
    suspend fun fetchInstallReferrer(): Result2<String> {
        return suspendCoroutine { continuation ->
            client.startConnection(
                object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        // Only code 0 reads a referrer. Any code other than 0, 1 and 2, a null
                        // referrer, or an exception while reading all map to
                        // NoInstallReferrerFound.
                        val result = when (responseCode) {
                            0 -> {
                                try {
                                    val response = client.installReferrer
                                    val referrer = response.installReferrer
                                    referrer?.let { Result2.Success(it) }
                                        ?: Result2.Error(InstallReferrerFailure.NoInstallReferrerFound)
                                } catch (e: Exception) {
                                    // Exceptions from reading the referrer are logged and turned
                                    // into an error result rather than thrown into the suspended
                                    // caller.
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
                        // The connection is ended before resuming, so the client is released
                        // whichever branch chose the result.
                        client.endConnection()
                        continuation.resume(result)
                    }

                    // When the service drops, the connection is ended and the caller gets
                    // InstallReferrerDisconnected.
                    override fun onInstallReferrerServiceDisconnected() {
                        client.endConnection()
                        continuation.resume(Result2.Error(InstallReferrerFailure.InstallReferrerDisconnected))
                    }
                }
            )
        }
    }
}
