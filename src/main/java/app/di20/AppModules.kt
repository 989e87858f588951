/*
 * Assembles the app's single Koin module by running each feature's registration function inside
 * one module block, so that all their definitions end up in appModule. Most registrars are
 * imported extension functions on the Koin module DSL and are called on the block's receiver. A
 * few are object members that take the module as an argument instead. Aliases are needed because
 * several packages export functions with the same name, such as registerModule, defineModule and
 * getModule.
 */
package app.di20

import app.attachment2.defineModule as attachmentModule
import app.care2.registerCareModule as careModule
import app.common.declareConsentModule as consentModule
import app.company2.registerCompanyModule as companyModule
import app.country.registerModule as countryModule
import app.craft.DiModule as craftModule
import app.data.auth.registerDefinitions as authModule
import app.data.bonus.bonusModule as bonusModule
import app.data.content.contentModule as contentModule
import app.data.favorite.favoriteDataModule as favoriteModule
import app.data.feedback.declareFeedbackModule as feedbackModule
import app.data.file.DefineFileModule as fileModule
import app.data.inquiry.registerInquiryModule as inquiryModule
import app.data.interest.defineModule as appDataModule
import app.data.notification.NotificationModule
import app.prefs.AppPreferences
import app.data.prefs.registerDefinitions as sharedPrefsFactoryModule
import app.data.purchase.registerPurchaseDefinitions as purchaseModule
import app.data.rating.defineSessionModule as sessionModule
import app.data.search.registerModule as searchModule
import app.data.settings.defineSettingsModule as settingsModule
import app.data.shopping.registerModule as shoppingListModule
import app.data.store.defineModule as storeModule
import app.data.storesearch.StoreSearchModule
import app.data.thread.data as dataModule
import app.data.token.pushModule as pushModule
import app.di.core.registerCoreModule as coreModule
import app.di9.declareService as serviceModule
import app.dorsatro.dorsaTroModule as dorsaTroModule
import app.data.experience.defineHintModule as hintStoreModule
import app.evvolia.declareModule as evvoLiaModule
import instore.instoreModule as instoreModule
import app.legal2.configure as legalModule
import app.legitimacy2.legitimacyModule as legitimacyModule
import app.license.defineLicenseDefinitions as licenseModule
import loyalty.loyaltyModule as loyaltyModule
import app.navigation3.registerModules as navigationModule
import app.news.getModule as newsModule
import passwordreset.declareDefinitions as passwordResetModule
import app.pinboard.di.pinboardModule as pinboardModule
import app.prefs.PrefModule
import app.privacy.PrivacyConsentModule
import app.promotion.PromotionModule as promotionModule
import app.raffle2.defineRaffleModule as raffleModule
import app.shop.di.defineShopModule as shopModule
import app.statusalert.getModule as statusAlertModule
import app.user.defineUserModule as userModule
import app.versioncheck2.registerModule as versionCheckModule
import app.widget.widgetModule as widgetModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The calls run once, in this order, when appModule is initialized. The order matters only where
 * two registrars declare the same type and qualifier, and then Koin's override rule decides the
 * outcome.
 */
val appModule: Module = module {
    coreModule()
    craftModule()
    pushModule()
    appDataModule()
    bonusModule()
    attachmentModule()
    purchaseModule()
    contentModule()
    // Unlike the extension calls around it, this registrar is an object member, so the module
    // under construction is passed in explicitly as this.
    NotificationModule.registerDefinitions(this)
    settingsModule()
    serviceModule()
    AppPreferences.registerPrefsModule(this)
    legalModule()
    licenseModule()
    fileModule()
    feedbackModule()
    dataModule()
    pinboardModule()
    widgetModule()
    userModule()
    storeModule()
    consentModule()
    promotionModule()
    sessionModule()
    hintStoreModule()
    authModule()
    PrefModule.registerPrefModule(this)
    legitimacyModule()
    PrivacyConsentModule.defineModule(this)
    evvoLiaModule()
    dorsaTroModule()
    StoreSearchModule.defineModule(this)
    newsModule()
    favoriteModule()
    instoreModule()
    careModule()
    countryModule()
    shopModule()
    statusAlertModule()
    companyModule()
    inquiryModule()
    raffleModule()
    versionCheckModule()
    sharedPrefsFactoryModule()
    searchModule()
    shoppingListModule()
    navigationModule()
    passwordResetModule()
    loyaltyModule()
}
