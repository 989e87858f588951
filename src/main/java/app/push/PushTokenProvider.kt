/*
 * Gets the current FCM token and wraps it in a Result. A failed task becomes TaskNotSuccessful,
 * and a successful task with a null token becomes TokenIsNull.
 */
package app.push

import com.google.firebase.messaging.FirebaseMessaging
import de.braletix.app.data.push.PushTokenFailure
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import app.core.result.Result as Result2

/**
 * Class which is responsible to retrieve the current fcm token.
 */
class PushTokenProvider() {

    /**
     * The caller stays suspended until the listener fires and resumes it exactly once. Cancelling
     * the coroutine does not stop the Firebase task.
     */
    suspend operator fun invoke(): Result2<String> = suspendCoroutine { continuation ->
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            val result = if (task.isSuccessful) {
                task.result?.let { Result2.Success(it) } ?: Result2.Error(PushTokenFailure.TokenIsNull)
            } else {
                Result2.Error(PushTokenFailure.TaskNotSuccessful)
            }
            continuation.resume(result)
        }
    }
}
