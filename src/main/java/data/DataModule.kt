package data

import app.di17.declareDefinitions
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The definitions of app.di17's data module (widgets, status and reset use cases).
 */
object DataModule {
    fun module(): Module = module {
        declareDefinitions()
    }
}
