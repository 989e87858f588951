package de.braletix.app.instore

import app.tabs.declareViewModels
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * The in-store finder's Koin definitions (scanner and finder view models), loaded on first use by
 * the screens that resolve them.
 */
object InstoreModules {
    private val finderModule by lazy { loadKoinModules(module { declareViewModels() }) }

    fun initOnce() = finderModule
}
