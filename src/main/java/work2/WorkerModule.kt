/*
 * Registers WorkScheduler in Koin as a factory, so each injection under workerKey builds a new
 * instance from the Android context.
 */
package work2

import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val workerKey = TypeQualifier(WorkScheduler::class)

fun Module.workerModule() {
    factory<WorkScheduler>(workerKey) {
        WorkScheduler(
            context = androidContext()
        )
    }
}
