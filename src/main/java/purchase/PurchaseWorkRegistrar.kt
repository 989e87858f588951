/*
 * Registers Koin factories that build the purchase-fetching worker and its use case, linked by a
 * shared qualifier.
 */
package purchase

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.data.purchase.purchaseQualifier as purchaseRepositoryQualifier
import de.braletix.app.domain.purchase.work.FetchPurchasesWorker
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind

private val useCaseType = named<FetchPurchasesUseCase>()

internal fun Module.registerPurchaseWork() {
    // Worker definition, also bound as ListenableWorker for the worker factory
    factory(named<FetchPurchasesWorker>()) { (params: WorkerParameters) ->
        val context = androidContext()
        // The use case is resolved under useCaseType, the qualifier its own factory below uses, so
        // each worker gets a new use case.
        FetchPurchasesWorker(get(useCaseType), context, params)
    } bind ListenableWorker::class
    // The repository is resolved under its own imported qualifier.
    factory(useCaseType) { FetchPurchasesUseCase(get(purchaseRepositoryQualifier)) }
}
