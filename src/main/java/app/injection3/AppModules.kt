/*
 * init forces a lazy that runs ModuleInitializer, so appModule loads into Koin once.
 */
package app.injection3

import org.koin.dsl.module

val appModule = module(moduleDeclaration = ModuleDefinition)

private val moduleLazy = lazy(ModuleInitializer)

private fun initModules() {
    moduleLazy.value
}

fun init() {
    initModules()
}
