/*
 * Builds the app's single Koin module by running registration functions gathered from many feature
 * packages inside one module block. Each function is imported under a local alias and called with
 * no arguments. The block's Module builder is the implicit receiver, so functions written as
 * Module extensions add their definitions to this one appModule rather than to separate modules.
 * The file itself declares no definitions.
 */
package app.di16

import app.attachment.upload.registerModule as uploadAttachmentsModule
import app.awareness2.registerModule as awarenessDialogModule
import app.call.defineCallDefinitions as callModule
import app.care.registerFactories as careModule
import app.settings.di.declareSettingsModule as settingsDiModule
import app.shortcut2.addShortcutsModule as shortcutsModule
import app.settings.registerModules as settingsModule
import app.user.di.defineUserModule as userModule
import app.push.registerDefinitions as pushModule
import purchase.registerPurchaseWork as purchaseWorkRegistrar
import app.raffle.install as raffleModule
import app.search2.defineModule as searchModule
import app.sync.SyncModule as syncModule
import app.blocklist.zipCodeBlocklistModule as blocklistModule
import app.tracking3.defineModule as trackingModule
import app.domain.store.defineModule as storeModule
import app.permission4.declareComponents as permissionModule
import usecase.loyaltyModule
import app.inquiry5.registerDependencies as inquiryModule
import app.onboarding.registerOnboarding as onboardingModule
import app.trips.TripsModule as trModule
import app.attachment4.registerModule as attachmentModule
import app.domain.instore.registerDefinitions as domainModule
import app.feedback.feedbackModule as feedbackModule
import app.di18.registerDependencies as mainAppModule
import di2.registerModule as diModule
import app.di3.registerBindings as coreModule
import app.di7.defineDependencies as featureAppModule
import app.modules2.registerDefinitions as modulesAppModule
import participation.declareModule as participationModule
import inquiry.date.registerServices as dateScreenModule
import notification.declareModules as notificationModule
import app.registry.registerDefinitions as serviceModule
import app.di5.registerServices as diServiceModule
import app.auth.register as authAppModule
import featuretoggle.register as storeIdModule
import legal.declareModule as legalModule
import thread.registerModule as threadUseCaseModule
import consent2.install as consentModule
import deeplink.registerUseCases as deepLinkModule
import productusecase.declareModule as productUseCaseModule
import shoppinglist.registerAll as shoppingListUseCaseModule
import org.koin.dsl.module

/**
 * Koin module that registers the definitions of all app modules.
 */

/**
 * Modules available to the app.
 */
internal val appModule = module {
    // The block runs once, when module builds appModule, and calls these functions top to bottom
    // in the order written.
    uploadAttachmentsModule()
    authAppModule()
    awarenessDialogModule()
    callModule()
    careModule()
    consentModule()
    coreModule()
    deepLinkModule()
    productUseCaseModule()
    featureAppModule()
    storeIdModule()
    feedbackModule()
    serviceModule()
    inquiryModule()
    domainModule()
    legalModule()
    diModule()
    // This is the only call here whose import has no alias, so it uses the name declared in
    // package usecase.
    loyaltyModule()
    attachmentModule()
    // It is called with parentheses like the rest, so the imported TripsModule must be callable
    // with no arguments here; the same holds for SyncModule below.
    trModule()
    notificationModule()
    onboardingModule()
    participationModule()
    permissionModule()
    mainAppModule()
    dateScreenModule()
    purchaseWorkRegistrar()
    pushModule()
    raffleModule()
    settingsDiModule()
    searchModule()
    settingsModule()
    diServiceModule()
    shoppingListUseCaseModule()
    shortcutsModule()
    storeModule()
    modulesAppModule()
    threadUseCaseModule()
    trackingModule()
    userModule()
    syncModule()
    // This is the last registration, so appModule is complete once this call returns.
    blocklistModule()
}
