/*
 * Registers Koin factories for the thread list, detail and reply screens: their mappers and view
 * models, plus a Network under a qualifier. Loading into the global Koin context goes through a
 * lazy value. Both start functions read initKoin, and that read forces initLazy, so
 * loadKoinModules runs only on the first call. threadModule returns the same module object without
 * loading it.
 */
package di

import androidx.lifecycle.SavedStateHandle
import app.di5.addProductsToCartKey as addProductsToCartQualifier
import app.di5.addProductsToShoppingListKey as addProductsToShoppingListQualifier
import app.di15.dateFormatterQualifier
import app.di15.throttledInvokerQualifier
import thread.detail.ThreadDetailViewModel
import energylabel.energyLabelMapperQualifier
import offer.mapping.AttachmentMapper
import offer.mapping.OfferMapper
import offer.mapping.ProductMapper
import app.data.file.fileDownloaderQualifier as attachmentFactoryQualifier
import app.chat.message.MessageItemMapper
import app.navigation3.countryQualifier
import network.networkQualifier
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.module
import app.thread.list.ThreadItemMapper
import app.thread.list.ThreadOverviewViewModel
import thread.reply.ThreadReplyViewModel
import media.attachmentQualifier as contentPathFileWriterQualifier
import media.attachmentFactoryModule
import thread.GetThreadListUseCase
import thread.threadDetailKey as getThreadDetailQualifier
import thread.threadListKey as getThreadListQualifier
import thread.sendReplyKey as sendReplyQualifier
import app.throttle.ThrottledInvoker
import app.analytics5.ScreenEventTracker
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.attachment.upload.qualifier as uploadAttachmentsQualifier
import app.user.di.getUserQualifier
import price.Network

/**
 * Each helper is an extension that adds one definition to this module. The ones built with factory
 * give a new instance on every get.
 */
private val koinModule = module {
    observationMessageMapperFactory()
    observationProductMapperFactory()
    observationOfferMapperFactory()
    threadItemMapperFactory()
    attachmentMapperFactory()
    threadOverviewViewModelFactory()
    threadDetailViewModelFactory()
    threadReplyViewModelFactory()
    // The reply screen's attachment factory, file picker and camera helper.
    attachmentFactoryModule()
    // OfferMapper's get(networkQualifier) resolves to this definition, so each OfferMapper created
    // receives its own new Network.
    factory(networkQualifier) { Network() }
}

/**
 * Kotlin's lazy defaults to the synchronized mode, so calls from several threads at the same
 * moment still load the module once.
 */
private val initLazy = lazy {
    loadKoinModules(koinModule)
}

/**
 * Loads the module into the global Koin context, only on the first call
 */
fun start() {
    // Reading the property is the whole effect: its getter forces initLazy, and every call after
    // the first only returns the cached Unit.
    initKoin
}

/**
 * Provides the module
 */
val threadModule: Module
    get() = koinModule

/**
 * This is a getter rather than a stored property, so each read goes back to initLazy instead of
 * running the load when the file is initialized.
 */
private val initKoin: Unit
    get() = initLazy.value

private fun Module.threadItemMapperFactory(): KoinDefinition<ThreadItemMapper> =
    factory { ThreadItemMapper(get(dateFormatterQualifier)) }

private fun Module.attachmentMapperFactory(): KoinDefinition<AttachmentMapper> =
    factory { AttachmentMapper() }

private fun Module.threadOverviewViewModelFactory(): KoinDefinition<ThreadOverviewViewModel> =
    viewModel {
        // resolved in this order; the item mapper is resolved last
        val getThreadListUseCase: GetThreadListUseCase = get(getThreadListQualifier)
        val tracker: ScreenEventTracker = get(trackerQualifier)
        val throttledInvoker: ThrottledInvoker = get(throttledInvokerQualifier)
        ThreadOverviewViewModel(getThreadListUseCase, tracker, get(), throttledInvoker)
    }

private fun Module.threadReplyViewModelFactory(): KoinDefinition<ThreadReplyViewModel> =
    viewModel { parameters ->
        val (threadId: String) = parameters
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        ThreadReplyViewModel(
            get(contentPathFileWriterQualifier),
            get(throttledInvokerQualifier),
            parameters.get<SavedStateHandle>(),
            get(sendReplyQualifier),
            threadId,
            get(trackerQualifier),
            get(uploadAttachmentsQualifier),
            get(attachmentFactoryQualifier)
        )
    }

/**
 * The first parameter is destructured as the thread id. The three unqualified get() calls resolve
 * only by the type of their constructor parameter.
 */
private fun Module.threadDetailViewModelFactory(): KoinDefinition<ThreadDetailViewModel> =
    viewModel { (threadId: String) ->
        ThreadDetailViewModel(
            get(addProductsToCartQualifier),
            get(addProductsToShoppingListQualifier),
            get(throttledInvokerQualifier),
            get(getThreadDetailQualifier),
            get(getUserQualifier),
            get(),
            get(),
            get(),
            get(countryQualifier),
            threadId,
            get(trackerQualifier),
            get(eventTrackerQualifier)
        )
    }

private fun Module.observationMessageMapperFactory(): KoinDefinition<MessageItemMapper> =
    factory { MessageItemMapper(get(), get(dateFormatterQualifier), get()) }

private fun Module.observationProductMapperFactory(): KoinDefinition<ProductMapper> =
    factory { ProductMapper() }

private fun Module.observationOfferMapperFactory(): KoinDefinition<OfferMapper> =
    factory { OfferMapper(get(networkQualifier), get(energyLabelMapperQualifier)) }

/**
 * The loader above as the member that the screens name.
 */
object AppModules {
    /**
     * Delegates to the same initKoin read as the top-level start, so the module loads at most once
     * across both entry points.
     */
    fun start() = initKoin
}
