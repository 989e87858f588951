/*
 * Supplies appModule's contents: a CallRepositoryRefresher factory under refresherQualifier and
 * the PermissionCheckViewModel definition.
 */
package app.injection3

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object ModuleDefinition : (Module) -> Unit {

    override fun invoke(module: Module) = module.defineModules()

    fun Module.defineModules() {

        factory(refresherQualifier, CheckStoreFactory)
        viewModel(definition = PermissionCheckViewModelFactory)
    }
}
