package app.mock

import android.content.SharedPreferences
import app.prefs.activeMockPrefs
import jd0.b as androidContext

/**
 * Each qualifier is used both when a definition is registered and when it is looked up, so the two
 * must stay identical.
 */
val mockInterceptorQualifier = de0.d_2(MockInterceptor::class)
val mockScenarioRepositoryQualifier = de0.d_2(MockScenarioRepository::class)
val activeMockScenariosQualifier = de0.d_2(ActiveMockScenarios::class)

// Registers the mock scenario definitions in the root scope of this module.
fun be0.a_2.registerDefinitions() {
    // Active scenario names are read from the preferences registered under activeMockPrefs, so
    // whatever writes them must use that qualifier too.
    val storeDefinition = xd0.a_2<LocalMockScenarioStore>(
        ee0.c_2.a(),
        LocalMockScenarioStore::class,
        null,
        { LocalMockScenarioStore(mockScenariosPrefs = c(SharedPreferences::class, activeMockPrefs, null)) },
        xd0.d_2.Singleton,
        emptyList()
    )
    val storeMapping = xd0.a(storeDefinition.b(), null, ee0.c_2.a())
    val storeFactory = zd0.d_2(storeDefinition)
    this.f(storeMapping, storeFactory)
    // Singletons created at start are also kept as eager instances
    if (this.a()) {
        this.b().add(storeFactory)
    }
    Pair(this, storeFactory)

    // The same scope value goes into both the definition and its mapping.
    val repositoryScope = ee0.c_2.a()
    val repositoryDefinition = xd0.a_2<MockScenarioRepository>(
        repositoryScope,
        MockScenarioRepository::class,
        mockScenarioRepositoryQualifier,
        { MockScenarioRepository(local = c(LocalMockScenarioStore::class, null, null)) },
        xd0.d_2.Factory,
        emptyList()
    )
    // This is registered under mockScenarioRepositoryQualifier, and the ActiveMockScenarios
    // definition below asks for it with that same qualifier.
    val repositoryMapping = xd0.a(repositoryDefinition.b(), mockScenarioRepositoryQualifier, repositoryScope)
    val repositoryFactory = zd0.a_2(repositoryDefinition)
    this.f(repositoryMapping, repositoryFactory)
    Pair(this, repositoryFactory)

    val activeScenariosScope = ee0.c_2.a()
    val activeScenariosDefinition = xd0.a_2<ActiveMockScenarios>(
        activeScenariosScope,
        ActiveMockScenarios::class,
        activeMockScenariosQualifier,
        { ActiveMockScenarios(repository = c(MockScenarioRepository::class, mockScenarioRepositoryQualifier, null)) },
        xd0.d_2.Factory,
        emptyList()
    )
    val activeScenariosMapping = xd0.a(activeScenariosDefinition.b(), activeMockScenariosQualifier, activeScenariosScope)
    val activeScenariosFactory = zd0.a_2(activeScenariosDefinition)
    this.f(activeScenariosMapping, activeScenariosFactory)
    Pair(this, activeScenariosFactory)

    val interceptorDefinition = xd0.a_2<MockInterceptor>(
        ee0.c_2.a(),
        MockInterceptor::class,
        mockInterceptorQualifier,
        {
            // The parser is requested with no qualifier, which matches its registration below.
            // ActiveMockScenarios must be requested with activeMockScenariosQualifier.
            MockInterceptor(
                extractRequestData = c(GraphQlRequestParser::class, null, null),
                activeMockScenarios = c(ActiveMockScenarios::class, activeMockScenariosQualifier, null),
                context = androidContext()
            )
        },
        xd0.d_2.Singleton,
        emptyList()
    )
    val interceptorMapping = xd0.a(interceptorDefinition.b(), mockInterceptorQualifier, ee0.c_2.a())
    val interceptorFactory = zd0.d_2(interceptorDefinition)
    this.f(interceptorMapping, interceptorFactory)
    if (this.a()) {
        this.b().add(interceptorFactory)
    }
    Pair(this, interceptorFactory)

    val parserScope = ee0.c_2.a()
    val parserDefinition = xd0.a_2<GraphQlRequestParser>(
        parserScope,
        GraphQlRequestParser::class,
        null,
        { GraphQlRequestParser() },
        xd0.d_2.Factory,
        emptyList()
    )
    // A null qualifier here is what lets the interceptor's unqualified lookup find the parser.
    val parserMapping = xd0.a(parserDefinition.b(), null, parserScope)
    val parserFactory = zd0.a_2(parserDefinition)
    this.f(parserMapping, parserFactory)
    Pair(this, parserFactory)

    val operationsScope = ee0.c_2.a()
    val operationsDefinition = xd0.a_2<MockOperations>(
        operationsScope,
        MockOperations::class,
        null,
        { MockOperations() },
        xd0.d_2.Factory,
        emptyList()
    )
    val operationsMapping = xd0.a(operationsDefinition.b(), null, operationsScope)
    val operationsFactory = zd0.a_2(operationsDefinition)
    this.f(operationsMapping, operationsFactory)
    Pair(this, operationsFactory)
}
