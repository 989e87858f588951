package app.di20

import app.attachment2.AttachmentModule
import app.care2.CareModule
import app.common.ConsentModule
import app.company2.CompanyModule
import app.country.CountryModule
import app.craft.DiModule
import app.data.auth.AuthModule
import app.data.bonus.BonusModule
import app.data.content.ContentModule
import app.data.favorite.FavoriteModule
import app.data.feedback.FeedbackModule
import app.data.file.FileModule
import app.data.inquiry.InquiryModule
import app.data.interest.AppDataModule
import app.data.notification.NotificationModule
import app.prefs.AppPreferences
import app.data.prefs.SharedPrefsFactoryModule
import app.data.purchase.PurchaseModule
import app.data.rating.SessionModule
import app.data.search.SearchModule
import app.data.settings.SettingsModule
import app.data.shopping.ShoppingListModule
import app.data.storesearch.StoreModule
import app.data.storesearch.StoreSearchModule
import app.data.thread.DataModule
import app.data.token.PushModule
import app.di.core.CoreModule
import app.di9.ServiceModule
import app.dorsatro.DorsaTroModule
import app.data.experience.HintStoreModule
import app.evvolia.EvvoLiaModule
import instore.InstoreModule
import app.legal2.LegalModule
import app.legitimacy2.LegitimacyModule
import app.license.LicenseModule
import loyalty.LoyaltyModule
import app.navigation3.NavigationModule
import app.news.NewsModule
import org.koin.core.module.Module
import org.koin.dsl.module
import passwordreset.PasswordResetModule
import app.pinboard.di.PinboardModule
import app.prefs.PrefModule
import app.privacy.PrivacyConsentModule
import app.promotion.PromotionModule
import app.raffle2.RaffleModule
import app.shop.di.ShopModule
import app.statusalert.StatusAlertModule
import app.user.UserModule
import app.versioncheck2.VersionCheckModule
import app.widget.WidgetModule

/**
 * Every feature adds its definitions to this one receiver; a feature without a call here has none
 * registered.
 */
val appModule: Module = module {
    // Calls run top to bottom in this order, starting with the core definitions.
    CoreModule.registerCoreModule(this)
    DiModule.defineDependencies(this)
    PushModule.registerDefinitions(this)
    AppDataModule.defineModule(this)
    BonusModule.loadBonusModule(this)
    AttachmentModule.defineModule(this)
    PurchaseModule.registerPurchaseDefinitions(this)
    ContentModule.registerDefinitions(this)
    NotificationModule.registerDefinitions(this)
    SettingsModule.registerDefinitions(this)
    ServiceModule.declareService(this)
    AppPreferences.registerPrefsModule(this)
    LegalModule.configure(this)
    LicenseModule.defineLicenseDefinitions(this)
    FileModule.defineFileModule(this)
    FeedbackModule.declareFeedbackModule(this)
    DataModule.defineModule(this)
    PinboardModule.registerDefinitions(this)
    WidgetModule.declareModules(this)
    UserModule.defineUserModule(this)
    StoreModule.defineStoreModule(this)
    ConsentModule.declareConsentModule(this)
    PromotionModule.registerModules(this)
    SessionModule.defineSessionModule(this)
    HintStoreModule.defineHintModule(this)
    AuthModule.defineModule(this)
    PrefModule.registerPrefModule(this)
    LegitimacyModule.defineModule(this)
    PrivacyConsentModule.defineModule(this)
    EvvoLiaModule.declareModule(this)
    DorsaTroModule.install(this)
    StoreSearchModule.defineModule(this)
    NewsModule.defineDefinitions(this)
    FavoriteModule.registerModules(this)
    InstoreModule.declareDefinitions(this)
    CareModule.registerCareModule(this)
    CountryModule.registerModule(this)
    ShopModule.defineShopModule(this)
    StatusAlertModule.defineModule(this)
    CompanyModule.registerCompanyModule(this)
    InquiryModule.registerInquiryModule(this)
    RaffleModule.defineRaffleModule(this)
    VersionCheckModule.registerModule(this)
    SharedPrefsFactoryModule.registerModules(this)
    SearchModule.registerModule(this)
    ShoppingListModule.registerModule(this)
    NavigationModule.defineModule(this)
    PasswordResetModule.declareDefinitions(this)
    LoyaltyModule.defineModule(this)
}
