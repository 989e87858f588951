/*
 * Provides the Application subclass whose onCreate boots the dependency container and wires
 * app-wide listeners before any activity is created. It runs an early initializer, then starts
 * Koin with the full module list, and only afterwards resolves objects, since every get needs the
 * started container. Resolved objects are hooked in three ways: as activity lifecycle callbacks,
 * as process lifecycle observers, and by direct start, init, initialize or refresh calls. Some
 * lookups keep no result and serve only to create the object. The order of these steps sets both
 * the order in which listeners receive events and the order in which startup work runs.
 */
package de.braletix.app

import analytics.analyticsModule
import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.di20.appModule as appModulesConfig
import appmodule.AppModule
import app.deeplink3.DeepLinkSupporter
import app.deeplink3.AllowedUrlPatternsHolder
import app.deeplink3.InquiryState
import app.deeplink3.UpdateUrlHolder
import app.deeplink3.FeatureToggleState
import app.di16.appModule as appModules
import app.startup.startKoin as initializeAppStartup
import app.tracking2.AppUpdateListener
import app.tracking2.trackingKey
import base.BaseModule
import bootstrap.EarlyInitializer
import app.call.config.startSdk
import common.CommonModule
import data.DataModule
import de.braletix.app.core.connectivity.ConnectivityObserver
import de.braletix.app.observer.ActivityStateObserver
import de.braletix.app.observer.AdjustObserver
import de.braletix.app.observer.AuthGuardActivityCallbacks
import de.braletix.app.observer.CallObserver
import de.braletix.app.observer.ClaimIdObserver
import de.braletix.app.observer.DialogObserver
import de.braletix.app.observer.ExpertNotificationsCountObserver
import de.braletix.app.observer.FavoriteObserver
import de.braletix.app.observer.LoyaltyObserver
import de.braletix.app.observer.NotificationObserver
import de.braletix.app.observer.ObserverDefinitions
import de.braletix.app.observer.OnboardingObserver
import de.braletix.app.observer.PurchasesObserver
import de.braletix.app.observer.SettingsObserver
import de.braletix.app.observer.ShoppingListObserver
import de.braletix.app.observer.StoreObserver
import de.braletix.app.observer.StoreSectionsObserver
import de.braletix.app.observer.UserSessionObserver
import de.braletix.app.observer.UserSettingsObserver
import domain.DomainModule
import app.ui3.ErrorUiHelper
import execution.TaskRunner
import feature.FeatureModule
import app.imaging.registerOkHttpLoader
import listitem.ListItem
import di.module as diModule
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import app.permission4.PermissionDeepLinkResolver
import app.permission4.resolverType
import service.ServiceModule
import app.di15.ServiceKeys
import app.di10.ConfigModule
import app.factory.SharedContentModule
import analytics2.startAppCenter
import app.zipcode.ZipCodeBlocklistProvider
import app.zipcode.getSingletonDefinition

class CustomerObiApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // Runs while the container is not yet started, so nothing it does can look up container
        // objects.
        EarlyInitializer.initialize(this)

        // startKoin installs the global container that every get below reads; a second call in the
        // same process throws, so this runs once per process.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@CustomerObiApp)
            // Sets up Koin's WorkManager worker factory, which lets workers be built from
            // container definitions.
            workManagerFactory()
            // Module is the view model module from AppKoinModules.kt in this package, not the
            // diModule alias imported from di.
            modules(
                module,
                BaseModule.module(),
                ServiceKeys.module(),
                diModule,
                CommonModule.module(),
                FeatureModule.module(),
                ServiceModule.module,
                ListItem.module(),
                DataModule.module(),
                DomainModule.module(),
                appModules,
                appModulesConfig,
                ObserverDefinitions.module(),
                analyticsModule,
                ConfigModule,
                SharedContentModule,
            )
        }

        // This is app.startup.startKoin under an alias, a different function from Koin's startKoin
        // above, and it is called only after the container is up.
        initializeAppStartup()

        // startAppCenter is handed to TaskRunner as a lambda rather than called directly, so
        // TaskRunner decides when and where it runs.
        TaskRunner.run { startAppCenter() }

        val activityStateObserverQualifier = ObserverDefinitions.activityStateObserverQualifier()
        // Activity callbacks are invoked in registration order, so this one sees each activity
        // event before the auth guard and the later observers; only events after registration are
        // reported.
        this.registerActivityLifecycleCallbacks(
            get<ActivityStateObserver>(activityStateObserverQualifier)
        )

        val authGuardQualifier = ObserverDefinitions.authGuardActivityCallbacksQualifier()
        this.registerActivityLifecycleCallbacks(
            get<AuthGuardActivityCallbacks>(authGuardQualifier)
        )

        // Observer registration
        val dialogObserverQualifier = ObserverDefinitions.dialogObserverQualifier()
        // The same type and qualifier are resolved again further down and added to the process
        // lifecycle, as is OnboardingObserver, so each takes part in two roles.
        this.registerActivityLifecycleCallbacks(
            get<DialogObserver>(dialogObserverQualifier),
        )

        val onboardingObserverQualifier = ObserverDefinitions.onboardingObserverQualifier()
        this.registerActivityLifecycleCallbacks(
            get<OnboardingObserver>(onboardingObserverQualifier),
        )

        // addObserver brings each new observer up to the process's current state at once, so
        // lifecycle events it missed are delivered on registration.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        // Moving up, observers are notified in the order added here; moving down, in reverse
        // order, so this list fixes who reacts first.
        lifecycle.addObserver(get<AdjustObserver>(ObserverDefinitions.adjustObserverQualifier()))
        lifecycle.addObserver(get<CallObserver>(ObserverDefinitions.callObserverQualifier()))
        lifecycle.addObserver(get<ClaimIdObserver>(ObserverDefinitions.claimIdObserverQualifier()))
        lifecycle.addObserver(get<ConnectivityObserver>(ServiceKeys.connectivityObserverQualifier()))
        lifecycle.addObserver(get<DialogObserver>(ObserverDefinitions.dialogObserverQualifier()))
        lifecycle.addObserver(
            get<ExpertNotificationsCountObserver>(ObserverDefinitions.expertNotificationsCountObserverQualifier())
        )
        lifecycle.addObserver(get<FavoriteObserver>(ObserverDefinitions.favoriteObserverQualifier()))
        lifecycle.addObserver(get<LoyaltyObserver>(ObserverDefinitions.loyaltyObserverQualifier()))
        lifecycle.addObserver(get<NotificationObserver>(ObserverDefinitions.notificationObserverQualifier()))
        lifecycle.addObserver(get<OnboardingObserver>(ObserverDefinitions.onboardingObserverQualifier()))
        lifecycle.addObserver(get<PurchasesObserver>(ObserverDefinitions.purchasesObserverQualifier()))
        lifecycle.addObserver(get<SettingsObserver>(ObserverDefinitions.settingsObserverQualifier()))
        lifecycle.addObserver(get<ShoppingListObserver>(ObserverDefinitions.shoppingListObserverQualifier()))
        lifecycle.addObserver(get<StoreObserver>(ObserverDefinitions.storeObserverQualifier()))
        lifecycle.addObserver(get<StoreSectionsObserver>(ObserverDefinitions.storeSectionsObserverQualifier()))
        lifecycle.addObserver(get<UserSessionObserver>(ObserverDefinitions.userSessionObserverQualifier()))
        lifecycle.addObserver(get<UserSettingsObserver>(ObserverDefinitions.userSettingsObserverQualifier()))

        val appInstanceQualifier = CommonModule.appInstanceQualifier()
        // The argument's type is inferred from registerOkHttpLoader's parameter, so only the
        // qualifier is spelled out.
        registerOkHttpLoader(
            get(appInstanceQualifier),
        )

        // Each holder from here on is resolved and then started or initialised right away inside
        // onCreate, so an exception from any of them aborts app startup.
        get<UpdateUrlHolder>(AppModule.updateUrlHolderQualifier()).start()

        get<AppUpdateListener>(trackingKey).refresh()

        get<DeepLinkSupporter>(AppModule.deepLinkSupporterQualifier()).initialize()

        get<FeatureToggleState>(AppModule.featureToggleStateQualifier()).init()

        get<InquiryState>(AppModule.inquiryStateQualifier()).init()

        get<AllowedUrlPatternsHolder>(AppModule.allowedUrlPatternsHolderQualifier()).start()

        // Resolved only so that the instances get created at startup.
        get<PermissionDeepLinkResolver>(resolverType)

        // Like the resolver above, the result is dropped; getSingletonDefinition() supplies the
        // qualifier for the lookup.
        get<ZipCodeBlocklistProvider>(getSingletonDefinition())

        // ErrorUiHelper is used as a value, so it names an object; startSdk is an extension from
        // app.call.config that receives the Application and the instance under
        // appInstanceQualifier, its type again inferred from the parameter.
        val errorUiHelper = ErrorUiHelper
        errorUiHelper.startSdk(
            this,
            get(CommonModule.appInstanceQualifier()),
        )
    }
}
