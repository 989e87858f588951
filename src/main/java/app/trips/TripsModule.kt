/*
 * Registers three caches as Koin factories, each built from the repository under
 * mockScenarioRepositoryQualifier, with a new instance on every lookup.
 */
package app.trips

import app.mock.mockScenarioRepositoryQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.named

/**
 * These keys are private, so only this file can pass them to a lookup.
 */
private val profileKey = named<ProfileCache>()
private val historyKey = named<HistoryCache>()
private val searchKey = named<SearchCache>()

fun Module.TripsModule() {
    factory<ProfileCache>(profileKey) {
            ProfileCache(get(mockScenarioRepositoryQualifier))
    }

    factory<HistoryCache>(historyKey){
            HistoryCache(get(mockScenarioRepositoryQualifier))
    }

    factory<SearchCache>(searchKey) {
            SearchCache(get(mockScenarioRepositoryQualifier))
    }
}
