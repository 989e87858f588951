package app.di14

import app.analytics.AnalyticsEvents
import app.call.di.CallSdkModule
import app.careplan.CarePlanUrlStream
import app.di17.DataModule
import app.di3.CoreModule
import app.factory.ServiceModule
import app.feedback.FeedbackModule
import app.navigation3.countryQualifier
import app.onboarding.OnboardingModule
import app.resources2.start
import app.tracking3.TrackingModule
import app.user.UserModule
import app.user.di.loadAccountQualifier
import app.user.di.loadSubscriptionQualifier
import featuretoggle.StoreIdModule
import notification.NotificationModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.TypeQualifier
import org.koin.dsl.module
import app.di15.ServiceKeys
import ui.HomeViewModel

val authQualifier = TypeQualifier(CarePlanUrlStream::class)

val appModule = module {
    start()
    // factory hands out a new CarePlanUrlStream on every lookup.
    factory(authQualifier) { CarePlanUrlStream(get(UserModule.userQualifier)) }

    // Arch components
    viewModel {
        // Built once per ViewModel, so getScreen and getScreenById look up the same screen.
        val screen = AnalyticsEvents.newsfeedScreen()
        // Arguments are positional and must follow the HomeViewModel constructor order; the two
        // plain get() calls resolve by type alone.
        HomeViewModel(get(ServiceKeys.featureFlagsQualifier), get(StoreIdModule.storeIdKey), get(DataModule.bKey), get(loadSubscriptionQualifier), get(loadAccountQualifier), get(OnboardingModule.evvoLiaStepKey), get(), get(), get(CallSdkModule.callQualifier), get(OnboardingModule.evvoLiaClearKey), get(FeedbackModule.sendCallFeedbackKey), get(FeedbackModule.sendThreadFeedbackKey),
            get(CoreModule.gKey), get(CoreModule.hKey), get(CoreModule.jKey),
            get(DataModule.cKey), get(DataModule.dKey), get(countryQualifier),
            get(CoreModule.bKey), get(CoreModule.kKey) , get(DataModule.eKey), get(CoreModule.mKey), get(NotificationModule.streamUnreadDescriptor), get(DataModule.gKey), get(authQualifier),
            get(TrackingModule.eventTrackerQualifier), get(TrackingModule.trackerQualifier), get(CoreModule.pKey), get(ServiceModule.userScope),
            ServiceModule.getScreen(this, screen), ServiceModule.getScreenById(this, screen.id), get(ServiceModule.screenScope), get(ServiceModule.cartScope))
    }
}

// Loads appModule into Koin once, on first access
private val lazyModule by lazy { loadKoinModules(appModule) }

/**
 * Repeated or concurrent calls load the module only once; if loading throws, the next call tries
 * again.
 */
fun initModules() {
    lazyModule
}
