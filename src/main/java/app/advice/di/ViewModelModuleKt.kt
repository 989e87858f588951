/*
 * Declares a Koin module that builds ExpertViewModel and loads it together with
 * SharedContentModule through a lazy holder that initialize triggers. Several qualifiers are
 * imported under aliases that differ from their real names. For example, gatewayQualifier is
 * streamThreadCountUseCaseQualifier, and it feeds streamThreadCountUseCase. So check the import
 * line, not the alias, to see which binding an argument gets.
 */
package app.advice.di

import app.di3.markBubbleSeenQualifier
import app.tracking3.eventTrackerQualifier
import app.tracking3.trackerQualifier
import app.di7.streamThreadCountUseCaseQualifier as gatewayQualifier
import app.di7.streamWelraRioUseCaseQualifier as repositoryQualifier
import app.di7.showDefaultExpertsMenuUseCaseQualifier as serviceQualifier
import app.di7.streamInquiryCountUseCaseQualifier as viewModelQualifier
import app.factory.addProductDialogQualifier
import app.factory.starRatingTrackerQualifier as cartScope
import app.factory.SharedContentModule
import app.factory.provideContentFavorization
import app.factory.provideScrollableItemsTracker
import app.factory.contentPresenterQualifier as screenScope
import app.di15.throttledInvokerQualifier
import app.settings.flowProviderQualifier as expertAbQualifier
import expert.tracking.getExpertTrackingSource as expertTrackingSource
import expert.ui.ExpertViewModel
import featuretoggle.featureToggleKey
import notification.streamUnreadDescriptor
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * lazy runs loadKoinModules only on the first read of value, so repeated initialize calls load the
 * two modules once. module is read only when the lambda runs, which is after top-level
 * initialization.
 */
private val moduleHolder = lazy { loadKoinModules(listOf(SharedContentModule, module)) }

val module: Module = module {

    viewModel {
        // Computed each time the view model is created. Its id goes to the scrollable items
        // tracker, and the whole value goes to the favorization handler.
        val screen = expertTrackingSource()

        ExpertViewModel(
            throttledInvoker = get(throttledInvokerQualifier),
            featureToggle = get(featureToggleKey),
            expertAbProvider = get(expertAbQualifier),
            contentMapper = get(),
            markBubbleSeenUseCase = get(markBubbleSeenQualifier),
            showDefaultExpertsMenuUseCase = get(serviceQualifier),
            streamInquiryCountUseCase = get(viewModelQualifier),
            streamWelraRioUseCase = get(repositoryQualifier),
            streamHasNewUnreadNotificationsUseCase = get(streamUnreadDescriptor),
            streamThreadCountUseCase = get(gatewayQualifier),
            screenEventTracker = get(trackerQualifier),
            addProductDialogHandler = get(addProductDialogQualifier),
            contentPresenter = get(screenScope),
            scrollableItemsTracker = provideScrollableItemsTracker(screen.id),
            contentFavorizationHandler = provideContentFavorization(screen),
            starRatingTracker = get(cartScope),
            tracker = get(eventTrackerQualifier),
        )
    }
}

private fun loadModule() {
    moduleHolder.value
}

/**
 * The public entry point. It only forces the lazy holder, so all calls after the first have no
 * further effect.
 */
fun initialize() {
    loadModule()
}
