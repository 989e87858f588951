package item.repository

import app.data.notification.module
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

val qualifier = TypeQualifier(ItemFetcher::class)

// Registers ItemFetcher as a factory under its own type qualifier.
fun Module.defineModule() {
    factory(qualifier = qualifier) {
        // The repository is looked up under the imported module qualifier.
        ItemFetcher(get(qualifier = module))
    }
}
