package app.widget

import app.lifecycle.AppModule.sessionApolloQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

// Qualifier under which the widget repository factory is registered
val widgetRepositoryQualifier = TypeQualifier(WidgetRepository::class)

/**
 * The repository factory gets a new remote source each time it is resolved.
 */
fun Module.widgetModule() {
    factory(widgetRepositoryQualifier) { WidgetRepository(remote = get()) }
    // Uses the session-qualified Apollo client.
    factory { WidgetRemoteSource(apollo = get(sessionApolloQualifier)) }
}
