package domain

import item.repository.defineModule as itemFetcherModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The item fetcher that the notification detail reads through.
 */
object DomainModule {
    fun module(): Module = module {
        itemFetcherModule()
    }
}
