/*
 * Works through the view model. It first initializes caldalinInitializer. It then queues six
 * workers on the view model's workScheduler: user settings, coupons, customer card, notifications,
 * purchases and push token refresh. The workers are queued in that order.
 */
package app.auth.consent

import de.braletix.app.domain.loyalty.work.FetchCouponsWorker
import de.braletix.app.domain.loyalty.work.FetchCustomerCardWorker
import de.braletix.app.domain.notification.work.FetchNotificationsWorker
import de.braletix.app.domain.purchase.work.FetchPurchasesWorker
import de.braletix.app.domain.push.work.RefreshPushTokenWorker
import de.braletix.app.domain.user.FetchUserSettingsWorker
import work2.WorkScheduler

internal class SubmitConsentWorkerJob(private val viewModel: ConsentViewModel) {
    suspend operator fun invoke(unit: Unit) {
        with(viewModel) {
            // caldalinInitializer runs before any background work is queued.
            caldalinInitializer.initialize()

            with(workScheduler) {
                // Every worker here is queued with isCancelableOnLogout set to true.
                enqueue(FetchUserSettingsWorker::class, null, null, isCancelableOnLogout = true)
                enqueue(FetchCouponsWorker::class, null, null, isCancelableOnLogout = true)
                enqueue(FetchCustomerCardWorker::class, null, null, isCancelableOnLogout = true)
                enqueue(FetchNotificationsWorker::class, null, null, isCancelableOnLogout = true)
                enqueue(FetchPurchasesWorker::class, null, null, isCancelableOnLogout = true)
                // Only the push token refresh gets WorkScheduler.defaultRetryPolicy. The other
                // five pass null in that position.
                enqueue(RefreshPushTokenWorker::class, null, WorkScheduler.defaultRetryPolicy, isCancelableOnLogout = true)
            }
        }
    }
}
