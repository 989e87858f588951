package app.di16

import app.attachment.upload.UploadAttachmentsModule
import app.awareness2.AwarenessDialogModule
import app.call.CallModule
import app.care.AppModule
import app.settings.di.SettingsDiModule
import app.shortcut2.ShortcutsModule
import app.settings.SettingsModule
import app.user.di.UserModule
import app.push.PushModule
import purchase.PurchaseWorkRegistrar
import app.raffle.RaffleModule
import app.search2.SearchModule
import app.sync.SyncModule
import app.blocklist.BlocklistModule
import app.tracking3.TrackingModule
import app.domain.store.StoreModule
import app.permission4.PermissionModule
import app.loyalty3.LoyaltyModule
import app.inquiry5.InquiryModule
import app.onboarding.OnboardingModule
import app.trips.TrModule
import app.attachment4.AttachmentModule
import app.domain.instore.DomainModule
import app.feedback.FeedbackModule
import app.di.main.AppModule as MainAppModule
import di2.DiModule
import app.di3.CoreModule
import app.di.feature.AppModule as FeatureAppModule
import app.modules.AppModule as ModulesAppModule
import participation.ParticipationModule
import inquiry.date.DateScreenModule
import notification.NotificationModule
import app.registry.ServiceModule
import app.di.service.ServiceModule as DiServiceModule
import app.auth.AppModule as AuthAppModule
import featuretoggle.StoreIdModule
import legal.LegalModule
import app.thread.UseCaseModule
import consent2.ConsentModule
import deeplink.DeepLinkModule
import app.productusecase.UseCaseModule as ProductUseCaseModule
import app.shoppinglist.UseCaseModule as ShoppingListUseCaseModule
import org.koin.dsl.module

/**
 * Koin module that registers the definitions of all app modules.
 */

/**
 * Modules available to the app.
 */
internal val appModule = module {
    // Every feature adds its definitions to this one module. A type registered by two of these
    // calls with the same qualifier would clash with or replace the first registration, so keep
    // each type in exactly one call. Koin builds definitions when they are first requested, so the
    // call order does not have to follow dependency order.
    UploadAttachmentsModule.registerModule(this)
    AuthAppModule.registerDefinitions(this)
    AwarenessDialogModule.registerModule(this)
    CallModule.defineCallDefinitions(this)
    AppModule.registerFactories(this)
    ConsentModule.install(this)
    CoreModule.registerBindings(this)
    DeepLinkModule.registerUseCases(this)
    ProductUseCaseModule.declareModule(this)
    FeatureAppModule.defineDependencies(this)
    StoreIdModule.register(this)
    FeedbackModule.registerModule(this)
    ServiceModule.registerDefinitions(this)
    InquiryModule.registerDependencies(this)
    DomainModule.registerDefinitions(this)
    LegalModule.declareModule(this)
    DiModule.registerModule(this)
    LoyaltyModule.registerComponents(this)
    AttachmentModule.registerModule(this)
    TrModule.registerModules(this)
    NotificationModule.declareModules(this)
    OnboardingModule.registerOnboarding(this)
    ParticipationModule.declareModule(this)
    PermissionModule.declareComponents(this)
    MainAppModule.registerDependencies(this)
    DateScreenModule.registerServices(this)
    PurchaseWorkRegistrar.registerPurchaseWork(this)
    PushModule.registerDefinitions(this)
    RaffleModule.install(this)
    SettingsDiModule.declareSettingsModule(this)
    SearchModule.defineModule(this)
    SettingsModule.registerModules(this)
    DiServiceModule.registerServices(this)
    ShoppingListUseCaseModule.registerAll(this)
    ShortcutsModule.addShortcutsModule(this)

    StoreModule.defineModule(this)
    ModulesAppModule.registerDefinitions(this)
    // This fully qualified name is the same object as the imported app.thread.UseCaseModule. The
    // other objects named UseCaseModule and AppModule are told apart by their import aliases.
    app.thread.UseCaseModule.registerModule(this)
    TrackingModule.defineModule(this)
    UserModule.defineUserModule(this)
    SyncModule.registerModules(this)
    BlocklistModule.loadModule(this)
}
