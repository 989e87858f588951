/*
 * Koin wiring for the mock layer. The store and the interceptor are singletons, while the
 * repository and ActiveMockScenarios are rebuilt on each lookup, and all of them share the one
 * store.
 */
package app.mock

import android.content.SharedPreferences
import app.prefs.activeMockPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Type qualifiers keep these definitions apart from unqualified bindings of the same types, so
 * lookups must pass the matching qualifier.
 */
val mockInterceptorQualifier = TypeQualifier(MockInterceptor::class)
val mockScenarioRepositoryQualifier = TypeQualifier(MockScenarioRepository::class)
val activeMockScenariosQualifier = TypeQualifier(ActiveMockScenarios::class)

// Registers the mock scenario definitions in the root scope of this module.
fun Module.registerDefinitions() {
    // The store reads the SharedPreferences instance registered under the activeMockPrefs
    // qualifier.
    single<LocalMockScenarioStore> { LocalMockScenarioStore(mockScenariosPrefs = get(SharedPreferences::class, activeMockPrefs, null)) }
    // Singletons created at start are also kept as eager instances

    factory<MockScenarioRepository>(mockScenarioRepositoryQualifier) { MockScenarioRepository(local = get(LocalMockScenarioStore::class, null, null)) }

    factory<ActiveMockScenarios>(activeMockScenariosQualifier) { ActiveMockScenarios(repository = get(MockScenarioRepository::class, mockScenarioRepositoryQualifier, null)) }

    // The singleton interceptor keeps one ActiveMockScenarios, but changed scenario names still
    // take effect because every lookup reloads them.
    single<MockInterceptor>(mockInterceptorQualifier) {
        MockInterceptor(
            extractRequestData = get(GraphQlRequestParser::class, null, null),
            activeMockScenarios = get(ActiveMockScenarios::class, activeMockScenariosQualifier, null),
            context = androidContext()
        )
    }

    factory<GraphQlRequestParser> { GraphQlRequestParser() }

    factory<MockOperations> { MockOperations() }
}
