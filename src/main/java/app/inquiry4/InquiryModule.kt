/*
 * Registers Koin factory bindings for two mappers and the store-selection view model. Because
 * these are factories, each request builds a new instance. Most view model dependencies are
 * resolved by qualifier, so every qualified binding must exist in the graph before the view model
 * is first requested.
 */
package app.inquiry4

import app.di13.AppModules
import app.di15.ServiceKeys
import app.di5.ServiceModule
import app.domain.store.FetchStoreIdsUseCase
import app.domain.store.fetchStoreIdsQualifier
import app.domain.store.StreamFullStoreUseCase
import app.inquiry6.GetCurrentInquiryUseCase
import app.inquiry6.GetInquiryFlowUseCase
import app.inquiry6.InquiryStateUpdater
import app.inquiry6.LoadInquiryItemsUseCase
import app.mapping2.StoreFilterMapper
import app.mapping2.UserMapper
import app.throttle.ThrottledInvoker
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf

/**
 * DI module for the Inquiry Store Selection feature.
 *
 * Registers:
 * - [StoreFilterMapper]
 * - [UserMapper]
 * - [InquiryStoreSelectionViewModel]
 */
fun Module.installModules() {
    // `factoryOf` fills constructor parameters through `get()`, so each mapper's own dependencies
    // must also be bound.
    factoryOf(::StoreFilterMapper)
    factoryOf(::UserMapper)
    factory<InquiryStoreSelectionViewModel> {
        // Arguments are positional, so their order must match the constructor's parameter order.
        // An unmatched qualifier fails at resolution time, not at compile time.
        InquiryStoreSelectionViewModel(
            get<ThrottledInvoker>(ServiceKeys.throttledInvokerQualifier),
            get<UserMapper>(),
            get<LoadInquiryItemsUseCase>(AppModules.loadInquiryItemsQualifier),
            get<GetCurrentInquiryUseCase>(AppModules.getCurrentInquiryQualifier),
            get<GetCurrentInquiryUseCase>(AppModules.getCurrentInquiryQualifier),
            get<FetchStoreIdsUseCase>(qualifier = fetchStoreIdsQualifier),
            get<StoreFilterMapper>(),
            get<StreamFullStoreUseCase>(ServiceModule.streamFullStoreKey),
            get<InquiryStateUpdater>(AppModules.inquiryStateUpdaterQualifier),
            get<GetInquiryFlowUseCase>(AppModules.getInquiryFlowQualifier),
        )
    }
}
