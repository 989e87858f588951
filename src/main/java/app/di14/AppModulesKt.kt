/*
 * Declares the app's Koin module: a factory for the care plan URL stream use case, and a view
 * model definition that builds HomeViewModel from injected dependencies plus helpers it creates
 * itself. initModules loads the module into Koin through a lazy property, so repeated calls
 * register it only once.
 */
package app.di14

import app.careplan.StreamCarePlanUrlUseCase as CarePlanUrlStream
import app.feedback.sendCallFeedbackUseCaseQualifier
import app.feedback.sendThreadFeedbackUseCaseQualifier
import app.resources2.start
import app.user.UserModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import ui.HomeViewModel
import app.analytics.newsfeedScreen
import app.dashboard.DashboardRepository
import app.di3.markBubbleSeenQualifier
import app.call.di.callQualifier
import app.di17.statusUpdaterQualifier
import app.di17.streamWidgetsUseCaseQualifier
import app.di3.shouldShowPlayStoreRatingQualifier
import app.di3.streamDashboardFeedQualifier
import app.di3.updateBubbleStateQualifier
import app.factory.ScreenIdFactory
import app.factory.addProductDialogQualifier
import app.factory.ServiceBundleFactory
import app.favorite.listener.ContentFavorizationHandler
import app.di15.throttledInvokerQualifier
import app.di3.setFavoriteStatusQualifier
import org.koin.core.parameter.emptyParametersHolder
import org.koin.core.parameter.parametersOf
import app.mapping.NewsMapper
import app.navigation3.countryQualifier
import app.news.newsRepositoryKey
import app.product.ProductsOf
import app.tracking.StarRatingTracker
import app.tracking3.eventTrackerQualifier
import app.user.di.getUserQualifier
import app.user.di.getSalutationQualifier
import featuretoggle.featureToggleKey

/**
 * The qualifier is keyed on the use case's class, so the factory below and the get call in the
 * HomeViewModel definition resolve the same definition.
 */
val carePlanUrlStreamQualifier = TypeQualifier(CarePlanUrlStream::class)

val appModule = module {
    start()
    // Being a factory, this builds a new use case on each request, giving it the user dependency
    // found by its qualifier.
    factory(carePlanUrlStreamQualifier) { CarePlanUrlStream(get(UserModule.userQualifier)) }

    // Arch components
    viewModel {
        // The screen is created once per view model. Its id is passed to ScreenIdFactory, and the
        // screen itself goes to ContentFavorizationHandler, so both refer to the same screen.
        val screen = newsfeedScreen()
        // The feed's rating items and the dashboard's score stream share one tracker.
        val starRating = StarRatingTracker(get(eventTrackerQualifier))
        // The arguments are positional and must follow the HomeViewModel constructor order.
        // DashboardRepository, NewsMapper and the factories are built fresh for each view model
        // and are never shared between them.
        HomeViewModel(get(newsRepositoryKey), get(getUserQualifier), ProductsOf(), get(getSalutationQualifier), get(addProductDialogQualifier), get(sendCallFeedbackUseCaseQualifier), get(sendThreadFeedbackUseCaseQualifier),
            DashboardRepository(get(streamDashboardFeedQualifier), starRating, get(featureToggleKey)),
            get(eventTrackerQualifier), get(countryQualifier), get(updateBubbleStateQualifier), get(markBubbleSeenQualifier), NewsMapper(), get(),
            ServiceBundleFactory(this, emptyParametersHolder()), ScreenIdFactory(this, parametersOf(screen.id)), ContentFavorizationHandler(screen, get(throttledInvokerQualifier), get(setFavoriteStatusQualifier)), starRating,
            get(shouldShowPlayStoreRatingQualifier), get(carePlanUrlStreamQualifier), get(streamWidgetsUseCaseQualifier), get(callQualifier), get(statusUpdaterQualifier))
    }
}

// Loads appModule into Koin once, on first access
private val lazyModule by lazy { loadKoinModules(appModule) }

fun initModules() {
    // Reading the property is what triggers the load; its value is not used.
    lazyModule
}
