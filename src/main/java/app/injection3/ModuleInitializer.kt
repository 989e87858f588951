/*
 * Loads appModule into the running Koin context; refresherQualifier keys the
 * CallRepositoryRefresher factory binding.
 */
package app.injection3

import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import app.call.repository.CallRepositoryRefresher

val refresherQualifier = TypeQualifier(CallRepositoryRefresher::class)

internal object ModuleInitializer : () -> Unit {
    override fun invoke() = loadKoinModules(appModule)
}
