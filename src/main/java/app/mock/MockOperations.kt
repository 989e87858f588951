/*
 * Builds a fixed catalogue of mock GraphQL responses. Each entry is a MockResponse made by
 * MockResponse.create from four parts: a German description, a label passed as operationName, a
 * grouping tag string and a scenario that produces the answer. Most scenarios are named values
 * declared elsewhere. Three are inline lambdas that compare the incoming operation name with a
 * generated query's OPERATION_NAME and answer from a JSON asset. The private entries are gathered
 * into the two public lists, operations and additionalOperations, which are the only members
 * outside code can read.
 */
package app.mock

import app.landevan.AddedCarePlanTopicsQuery
import app.extensions.readAssetText
import app.graphql.NotificationsQuery
import app.widgets.query.GetWidgetsQuery

/**
 * Keeps no state apart from its properties, so every new instance calls MockResponse.create again
 * for each entry. Kotlin runs the initializers top to bottom, so a list can only name entries
 * declared above it.
 */
class MockOperations {
  /**
   * The operationName given here is a label for the entry. It is not always the GraphQL operation
   * being answered: later labels carry a " - " suffix or name a variant that no query has.
   */
  private val company = MockResponse.create(
    description = "Lädt eine Company",
    operationName = "getCompany",
    tag = "B2B-Profile",
    scenario = MockGetCompany
  )

  /**
   * Same tag string as company but with its own scenario, so the two differ only in label,
   * description and scenario.
   */
  private val companyMaxMember = MockResponse.create(
    description = "Lädt eine Compan mit maximalen members",
    operationName = "getCompanyMaxMember",
    tag = "B2B-Profile",
    scenario = MockGetCompanyMaxMember
  )

  /**
   * Uses the B2B-Member tag instead of B2B-Profile, although it also belongs to the company area.
   */
  private val companyMemberInvitationCode = MockResponse.create(
    description = "Lädt einen Company-Member Einladungscode",
    operationName = "getCompanyMemberInvitationCode",
    tag = "B2B-Member",
    scenario = MockGetCompanyMemberInvitationCode
  )

  /**
   * Base content detail entry. The next entry is its DefaultContentHeader variant.
   */
  private val contentDetail = MockResponse.create(
    description = "Lädt die Detailseite eines Contentelements",
    operationName = "getContentDetail",
    tag = "Home - Content",
    scenario = MockGetContentDetail
  )

  /**
   * Its description text is the same as contentDetail's, so only the label and the scenario tell
   * the two entries apart.
   */
  private val contentDetailDefaultContentHeader = MockResponse.create(
    description = "Lädt die Detailseite eines Contentelements",
    operationName = "getContentDetailDefaultContentHeader",
    tag = "Home - Content",
    scenario = MockGetContentDetailDefaultContentHeader
  )

  /**
   * Scenario objects here are named Mock*, *Request, *Scenario or *Mock without any pattern. Every
   * one fills the same scenario parameter, so each must fit the type create expects there.
   */
  private val coupons = MockResponse.create(
    description = "Lädt alle Coupon Typen.",
    operationName = "getCoupons",
    tag = "CouponOverview",
    scenario = MockGetCoupons
  )

  /**
   * The label names a loyalty card, while the scenario is MockGetCustomerCardLoyalty. The two
   * names do not match one to one.
   */
  private val customerCardLoyaltyCard = MockResponse.create(
    description = "Lädt eine Kundekarte.",
    operationName = "getCustomerCardLoyaltyCard",
    tag = "LoyaltyCard",
    scenario = MockGetCustomerCardLoyalty
  )

  /**
   * Tagged Home together with news, salutation and the widget entries.
   */
  private val dashboard = MockResponse.create(
    description = "Lädt Dashboard-Content (Re-Login)",
    operationName = "getDashboard",
    tag = "Home",
    scenario = DashboardRequest
  )

  /**
   * Plain employee card load. The error case and EmployeeCardScenario are separate entries further
   * down.
   */
  private val employeeCard = MockResponse.create(
    description = "Lädt die Mitarbeiterkarte.",
    operationName = "getEmployeeCard",
    tag = "EmployeeCard",
    scenario = EmployeeCardRequest
  )

  /**
   * Error variant kept in operations. EmployeeCardScenario() is in additionalOperations instead.
   */
  private val employeeCardActivationError = MockResponse.create(
    description = "Die Response enthält einen Error.",
    operationName = "sendEmployeeCardActivationError",
    tag = "EmployeeActivation",
    scenario = SendEmployeeCardIdErrorRequest
  )

  /**
   * This entry and inquiryStoreDates share the "Inquiry Form" tag and differ in the kind of
   * appointment their scenario supplies.
   */
  private val inquiryCallDates = MockResponse.create(
    description = "Lädt eine Liste von verfügbaren Terminen zur Beratung per Videoanruf",
    operationName = "getInquiryCallDates",
    tag = "Inquiry Form",
    scenario = InquiryCallDatesRequest
  )

  /**
   * Store counterpart to inquiryCallDates.
   */
  private val inquiryStoreDates = MockResponse.create(
    description = "Lädt eine Liste von verfügbaren Terminen zur Markberatung",
    operationName = "getInquiryStoreDates",
    tag = "Inquiry Form",
    scenario = InquiryStoreDatesRequest
  )

  /**
   * Base feed entry. The two entries after it are labelled as variants of the same operation.
   */
  private val inspirationFeed = MockResponse.create(
    description = "Lädt die InspirationFeed.",
    operationName = "getInspirationFeed",
    tag = "InspirationFeed",
    scenario = InspirationFeedRequest
  )

  /**
   * The label adds the content element name after " - ", so two entries can describe
   * getInspirationFeed without sharing a label.
   */
  private val inspirationFeedInfiniteCalendarCard = MockResponse.create(
    description = "Zeigt das InfiniteCalendarCardContentElement in unterschiedlichen Ausprägungen.",
    operationName = "getInspirationFeed - InfiniteCalendarCardContentElement",
    tag = "InspirationFeed",
    scenario = InspirationFeedInfiniteCalendarCardRequest
  )

  /**
   * Second labelled variant of getInspirationFeed, built the same way as the InfiniteCalendarCard
   * one.
   */
  private val inspirationFeedTitleChip = MockResponse.create(
    description = "Zeigt das TitleChipContentElement in unterschiedlichen Ausprägungen.",
    operationName = "getInspirationFeed - TitleChipContentElement",
    tag = "InspirationFeed",
    scenario = InspirationFeedTitleChipRequest
  )

  /**
   * Carries the InspirationFeed tag, not the TorviRix tag used by the dashboard phase entries
   * below.
   */
  private val torviRixContentElement = MockResponse.create(
    description = "Lädt TorviRixContentElement",
    operationName = "getTorviRixContentElement",
    tag = "InspirationFeed",
    scenario = TorviRixContentElementRequest
  )

  /**
   * Both bonus booklet dashboard phases share the TorviRix tag. Each phase has its own
   * scenario object.
   */
  private val torviRixActivationPhase = MockResponse.create(
    description = "Lädt das Bonus-Sammelheft Dashboard in der Einlösephase.",
    operationName = "getTorviRixDashboardActivationPhase",
    tag = "TorviRix",
    scenario = TorviRixActivationScenario
  )

  /**
   * Differs from torviRixActivationPhase only in description, label and scenario object.
   */
  private val torviRixCollectionPhase = MockResponse.create(
    description = "Lädt das Bonus-Sammelheft Dashboard in der Sammelphase.",
    operationName = "getTorviRixDashboardCollectionPhase",
    tag = "TorviRix",
    scenario = TorviRixCollectionScenario
  )

  /**
   * Full news list. newsOneItem below covers the case with a single element.
   */
  private val news = MockResponse.create(
    description = "Lädt News",
    operationName = "getNews",
    tag = "Home",
    scenario = NewsRequest
  )

  /**
   * Scenario is NewsOneItemMock, not a *Request like its sibling.
   */
  private val newsOneItem = MockResponse.create(
    description = "Lädt News - nur 1 Element",
    operationName = "getNewsOneItem",
    tag = "Home",
    scenario = NewsOneItemMock
  )

  /**
   * Inline scenario. The third parameter is destructured: its first component is the incoming
   * operation name and the second is ignored.
   */
  private val notifications = MockResponse.create(
    description = "Lädt gelesene und ungelesene Benachrichtigungen",
    operationName = "getNotifications",
    tag = "Home - Profile - Notifications",
    scenario = { mock, context, (operationName, _) ->
      if (operationName == NotificationsQuery.OPERATION_NAME.name()) {
        // Answers only when the request's operation name equals NotificationsQuery's, by passing
        // the text of getNotifications.json to mock.respond. If readAssetText yields null, ?.let
        // skips respond and the lambda returns null.
        context.readAssetText("getNotifications.json")?.let { mock.respond(it) }
      } else {
        // Any other operation, for example one named like GetWidgetsQuery, gets null, the same
        // result as a missing asset.
        null
      }
    }
  )

  /**
   * Same tag as notifications, so the list, the detail and this header variant share one group
   * string.
   */
  private val notificationDetailDefaultContentHeader = MockResponse.create(
    description =
      "Lädt die Detailseite einer Benachrichtigung mit DefaultContentHeader",
    operationName = "getNotificationDetailDefaultContentHeader",
    tag = "Home - Profile - Notifications",
    scenario = NotificationDetailDefaultContentHeaderMock
  )

  /**
   * Plain detail entry. It sits after its header variant in the declarations but before it in
   * operations.
   */
  private val notificationDetail = MockResponse.create(
    description = "Lädt die Detailseite einer Benachrichtigung",
    operationName = "getNotificationDetail",
    tag = "Home - Profile - Notifications",
    scenario = NotificationDetailMock
  )

  /**
   * "MyStore/Store" is a single tag string that contains a slash.
   */
  private val openingInfos = MockResponse.create(
    description = "Lädt die Öffnungszeiten eines Marktes.",
    operationName = "getOpeningInfos",
    tag = "MyStore/Store",
    scenario = OpeningInfosScenario
  )

  /**
   * Tagged ProductsAvailability, which no other entry uses.
   */
  private val productListAvailability = MockResponse.create(
    description = "Lädt die Produkt-Verfügbarkeit",
    operationName = "getProductListAvailability",
    tag = "ProductsAvailability",
    scenario = ProductListAvailabilityScenario
  )

  /**
   * Tagged PurchaseOverview, which no other entry uses.
   */
  private val purchases = MockResponse.create(
    description = "Lädt die Einkaufsübersicht.",
    operationName = "getPurchases",
    tag = "PurchaseOverview",
    scenario = PurchasesScenario
  )

  /**
   * First of four raffle entries sharing the RaffleContentDetail tag. Each one has its own
   * scenario.
   */
  private val raffle = MockResponse.create(
    description = "Lädt ein Gewinnspiel.",
    operationName = "getRaffle",
    tag = "RaffleContentDetail",
    scenario = RaffleScenario
  )

  /**
   * Consent-only raffle variant.
   */
  private val raffleConsent = MockResponse.create(
    description = "Lädt ein Gewinnspiel nur mit Consent",
    operationName = "getRaffleConsent",
    tag = "RaffleContentDetail",
    scenario = RaffleConsentScenario
  )

  /**
   * Default content header raffle variant, matching the pattern used for content and notification
   * details.
   */
  private val raffleDefaultContentHeader = MockResponse.create(
    description = "Lädt ein Gewinnspiel mit Default Content Header.",
    operationName = "getRaffleDefaultContentHeader",
    tag = "RaffleContentDetail",
    scenario = RaffleDefaultContentHeaderScenario
  )

  /**
   * Result variant. Unlike its siblings, its scenario object follows the MockGet* naming.
   */
  private val raffleTooManyParticipations = MockResponse.create(
    description = "Lädt ein Gewinnspiel mit Resultat TooManyParticipations",
    operationName = "getRaffleTooManyParticipations",
    tag = "RaffleContentDetail",
    scenario = MockGetRaffleTooManyParticipations
  )

  /**
   * Home-tagged greeting entry.
   */
  private val salutation = MockResponse.create(
    description = "Begrüßung auf dem start tab",
    operationName = "getSalutation",
    tag = "Home",
    scenario = MockGetSalutation
  )

  /**
   * The label carries a " - AllConfirmed" suffix. The next entry uses the same base name with " -
   * SomeConfirmed".
   */
  private val scheduledCallsAllConfirmed = MockResponse.create(
    description = "Gibt nur bestätigte Termine zurück",
    operationName = "getScheduledCalls - AllConfirmed",
    tag = "AppointmentsOverview",
    scenario = MockGetScheduledCallsAllConfirmed
  )

  /**
   * Mixed confirmed and unconfirmed variant of the scheduled calls label.
   */
  private val scheduledCallsSomeConfirmed = MockResponse.create(
    description = "Gibt unbestätigte und bestätigte Termine zurück",
    operationName = "getScheduledCalls - SomeConfirmed",
    tag = "AppointmentsOverview",
    scenario = MockGetScheduledCallsSomeConfirmed
  )

  /**
   * The tag string names two areas separated by a slash.
   */
  private val settings = MockResponse.create(
    description = "Lädt die Einstellungen.",
    operationName = "getSettings",
    tag = "IntroVideo/Observer",
    scenario = MockGetSettings
  )

  /**
   * Tagged ShoppingList, which no other entry uses.
   */
  private val shoppingList = MockResponse.create(
    description = "lädt die ShoppingList",
    operationName = "getShoppingList",
    tag = "ShoppingList",
    scenario = MockGetShoppingList
  )

  /**
   * Tag Stores. storesWithDistance below uses InquiryStoreSelection instead.
   */
  private val stores = MockResponse.create(
    description = "Lädt eine Liste von Stores inklusive isHeyOBIPartner",
    operationName = "getStores",
    tag = "Stores",
    scenario = MockGetStores
  )

  /**
   * Distance variant grouped with the inquiry flow rather than with stores.
   */
  private val storesWithDistance = MockResponse.create(
    description = "Lädt eine Liste von Stores mit den Entfernungen zum Heimatmarkt",
    operationName = "getStoresWithDistance",
    tag = "InquiryStoreSelection",
    scenario = StoresWithDistanceRequest
  )

  /**
   * Its tag is the single string "-", the only entry with that tag.
   */
  private val userSettings = MockResponse.create(
    description = "Lädt die User-Settings",
    operationName = "getUserSettings",
    tag = "-",
    scenario = UserSettingsRequest
  )

  /**
   * Variant label of getUser with a suffix. There is no unsuffixed getUser entry here.
   */
  private val userEmailCommunication = MockResponse.create(
    description = "Lädt einen User mit deaktivierter Email-Kommunikation",
    operationName = "getUser - emailCommunication",
    tag = "Consent/Login/ChangeStore/Worker",
    scenario = UserEmailCommunicationDisabledRequest
  )

  /**
   * The only private entry left out of operations. It is reachable through additionalOperations
   * alone. The code-to-status outcomes are listed only in the description text; this entry itself
   * just passes PromotionActivationScenario.
   */
  private val promotionActivation = MockResponse.create(
    description = "Szenario - gibt einen Status zurück, der von dem angegebenen Aktionscode abhängt. 1 -> Coupon erfolgreich, 2 -> Generic success, 3 -> Pendding Couppon erfolgreich. 4 -> Failure. Ansonsten unknown.",
    operationName = "promotionActivation-1",
    tag = "PromotionActivation",
    scenario = PromotionActivationScenario
  )

  /**
   * Single version check entry, labelled with a " - SoftUpdate" suffix.
   */
  private val versionCheckSoftUpdate = MockResponse.create(
    description = "Zeigt den SoftUpdate-Dialog an.",
    operationName = "getVersionCheck - SoftUpdate",
    tag = "Observer",
    scenario = VersionCheckSoftUpdateRequest
  )

  /**
   * Holds four instances built by calls, plus promotionActivation. It refers only to that one
   * private entry, which is declared above it, so the declaration order here is sufficient.
   */
  val additionalOperations = listOf<MockResponse>(
    TriggerBackendErrorScenario(),
    EmployeeCardScenario(),
    promotionActivation,
    ThreadWithProductCategoriesScenario(),
    ThreadWithProductSingleCategoryScenario()
  )

  /**
   * First of four mail advice widget entries, one per status case and one with several widgets,
   * all tagged Home.
   */
  private val widgetsAdviceMailReceived = MockResponse.create(
    description = "Lädt ein Mail-Berater-Widget mit Status RECEIVED",
    operationName = "getWidgetsAdviceMailReceived",
    tag = "Home",
    scenario = WidgetsAdviceMailReceivedRequest
  )

  /**
   * INPROGRESS status variant.
   */
  private val widgetsAdviceMailInProgress = MockResponse.create(
    description = "Lädt ein Mail-Berater-Widget mit Status INPROGRESS",
    operationName = "getWidgetsAdviceMailInProgress",
    tag = "Home",
    scenario = WidgetsAdviceMailInProgressRequest
  )

  /**
   * REPLIED status variant.
   */
  private val widgetsAdviceMailReplied = MockResponse.create(
    description = "Lädt ein Mail-Berater-Widget mit Status REPLIED",
    operationName = "getWidgetsAdviceMailReplied",
    tag = "Home",
    scenario = WidgetsAdviceMailRepliedRequest
  )

  /**
   * Several widgets at once, not a single status.
   */
  private val widgetsAdviceMailMultiple = MockResponse.create(
    description = "Lädt mehrere Mail-Berater-Widgets",
    operationName = "getWidgetsAdviceMailMultiple",
    tag = "Home",
    scenario = WidgetsAdviceMailMultipleRequest
  )

  /**
   * Rating widget for mail. The call rating widget follows.
   */
  private val widgetsAdviceRatingMail = MockResponse.create(
    description = "Lädt das Rating Widget für Mail",
    operationName = "getWidgetsAdviceRatingMail",
    tag = "Home",
    scenario = WidgetsAdviceRatingMailMock
  )

  /**
   * Rating widget for the call, with a *Request scenario where the mail one uses *Mock.
   */
  private val widgetsAdviceRatingCall = MockResponse.create(
    description = "Lädt das Rating Widget für den Call",
    operationName = "getWidgetsAdviceRatingCall",
    tag = "Home",
    scenario = WidgetsAdviceRatingCallRequest
  )

  /**
   * Bonus booklet widget with points. The next entry shows rewards instead.
   */
  private val widgetsTorviRix = MockResponse.create(
    description = "Lädt das Bonus Booklet Widget mit Points",
    operationName = "getWidgetsTorviRix",
    tag = "Home",
    scenario = WidgetsTorviRixMock
  )

  /**
   * Rewards variant of the widget above.
   */
  private val widgetsTorviRixWithRewards = MockResponse.create(
    description = "Lädt das Bonus Booklet Widget mit Rewards",
    operationName = "getWidgetsTorviRixWithRewards",
    tag = "Home",
    scenario = WidgetsTorviRixWithRewardsMock
  )

  /**
   * Inline scenario whose label names LandeVan while the check is against GetWidgetsQuery. It
   * therefore answers the general widgets operation with the LandeVan asset.
   */
  private val widgetLandeVan = MockResponse.create(
    description = "Lädt das Widget für den Landevan",
    operationName = "getWidgetLandeVan",
    tag = "Home",
    scenario = { mock, context, (operationName, _) ->
      if (operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
        // Responds with getWidgetsLandeVan.json only for the widgets operation. A null from
        // readAssetText makes the whole lambda return null.
        context.readAssetText("getWidgetsLandeVan.json")?.let { mock.respond(it) }
      } else {
        // Every other operation name yields null.
        null
      }
    }
  )

  /**
   * Same inline pattern as notifications, checking against AddedCarePlanTopicsQuery.
   */
  private val addedCarePlanTopics = MockResponse.create(
    description = "Lädt die hinzugefügten Pflege-Abos.",
    operationName = "getAddedCarePlanTopics",
    tag = "CareConfig",
    scenario = { mock, context, (operationName, _) ->
      if (operationName == AddedCarePlanTopicsQuery.OPERATION_NAME.name()) {
        // Match found: the content of getAddedCarePlanTopics.json is handed to mock.respond.
        context.readAssetText("getAddedCarePlanTopics.json")?.let { mock.respond(it) }
      } else {
        // Non-matching operation names return null.
        null
      }
    }
  )

  /**
   * Shares the BiberBonus tag, which also appears inside the participation tag strings below.
   */
  private val torviRixRewardIds = MockResponse.create(
    description = "Aktiviert eine Prämie mit Resultat: StatusInfo-Success",
    operationName = "sendTorviRixRewardIds",
    tag = "BiberBonus",
    scenario = MockSendTorviRixRewardIds
  )

  /**
   * Base LandeVan entry. Its EmptyState and Preview variants follow.
   */
  private val landeVan = MockResponse.create(
    description = "Lädt den Pflegekalender.",
    operationName = "getLandeVan",
    tag = "LandeVan",
    scenario = LandeVanScenario
  )

  /**
   * This is one of three landeVan variants. Each has its own scenario and a label suffix after
   * " - ".
   */
  private val landeVanEmptyState = MockResponse.create(
    description = "Lädt einen leeren Pflegekalender.",
    operationName = "getLandeVan - EmptyState",
    tag = "LandeVan",
    scenario = LandeVanEmptyScenario
  )

  /**
   * Preview variant, following the " - " label pattern noted on landeVanEmptyState.
   */
  private val landeVanPreview = MockResponse.create(
    description = "Lädt ein bestimmtes Pflege-Abo im Pflegekalender.",
    operationName = "getLandeVan - Preview",
    tag = "LandeVan",
    scenario = LandeVanPreviewScenario
  )

  /**
   * Tagged BrimeTec, which no other entry uses.
   */
  private val brimeTec = MockResponse.create(
    description = "Lädt die Themenübersicht.",
    operationName = "getBrimeTec",
    tag = "BrimeTec",
    scenario = BrimeTecScenario
  )

  /**
   * StatusInfo error for the bath request. The next entry covers the result error.
   */
  private val bathSolutionStatusInfoError = MockResponse.create(
    description = "Sendet eine Bad-Anfrage mit StatusInfo-Error",
    operationName = "sendBathSolutionStatusInfoError",
    tag = "InquirySend",
    scenario = MockSendBathSolutionStatusInfoError
  )

  /**
   * Its scenario is a *Scenario, while its InquirySend siblings use Mock* objects.
   */
  private val bathSolutionError = MockResponse.create(
    description = "Sendet eine Bad-Anfrage mit Result-Error",
    operationName = "sendBathSolutionError",
    tag = "InquirySend",
    scenario = SendBathSolutionErrorScenario
  )

  /**
   * Widget status with no widget, the edge case of the bath request flow.
   */
  private val bathSolutionWidgetStatusInfoWithEmptyWidget = MockResponse.create(
    description = "Sendet eine Bad-Anfrage mit WidgetStatusInfo ohne Widget",
    operationName = "sendBathSolutionWidgetStatusInfoWithEmptyWidget",
    tag = "InquirySend",
    scenario = MockSendBathSolutionWidgetStatusInfoWithEmptyWidget
  )

  /**
   * Starts the createInquiry group: error, success, V3 widget success and warning, all tagged
   * InquirySend.
   */
  private val createInquiryStatusInfoError = MockResponse.create(
    description = "Sendet eine Anfrage mit StatusInfo-Error",
    operationName = "sendCreateInquiryStatusInfoError",
    tag = "InquirySend",
    scenario = MockSendCreateInquiryStatusInfoError
  )

  /**
   * Success counterpart to the error entry.
   */
  private val createInquiryStatusInfoSuccess = MockResponse.create(
    description = "Sendet eine Anfrage mit StatusInfo-Success",
    operationName = "sendCreateInquiryStatusInfoSuccess",
    tag = "InquirySend",
    scenario = MockSendCreateInquiryStatusInfoSuccess
  )

  /**
   * The label and scenario both carry V3, unlike the other createInquiry entries.
   */
  private val createInquiryV3WidgetStatusInfoSuccess = MockResponse.create(
    description = "Sendet eine Anfrage mit WidgetStatusInfo-Success",
    operationName = "sendCreateInquiryV3WidgetStatusInfoSuccess",
    tag = "InquirySend",
    scenario = MockSendCreateInquiryV3WidgetStatusInfoSuccess
  )

  /**
   * Warning case, completing the error, success and warning set.
   */
  private val createInquiryStatusInfoWarning = MockResponse.create(
    description = "Sendet eine Anfrage mit StatusInfo-Warning",
    operationName = "sendCreateInquiryStatusInfoWarning",
    tag = "InquirySend",
    scenario = MockSendCreateInquiryStatusInfoWarning
  )

  /**
   * "RaffleForm, BiberBonus" is one tag string containing a comma, not two separate tags, as this
   * call passes it.
   */
  private val participation = MockResponse.create(
    description = "Sendet das Gewinnspiel/Teilnahme ab.",
    operationName = "sendParticipation",
    tag = "RaffleForm, BiberBonus",
    scenario = SendParticipationRequest
  )

  /**
   * Its tag string also joins two names with a comma.
   */
  private val participationCancellation = MockResponse.create(
    description = "Abmeldung eines Gewinnspiels/Teilnahme",
    operationName = "sendParticipationCancellation",
    tag = "CancelRaffle, BiberBonus",
    scenario = SendParticipationCancellationRequest
  )

  /**
   * Lists every private entry except promotionActivation. It is declared last, so every entry it
   * names is already initialised when the list is built.
   */
  val operations = listOf<MockResponse>(
    addedCarePlanTopics,
    torviRixActivationPhase,
    torviRixCollectionPhase,
    landeVan,
    landeVanEmptyState,
    landeVanPreview,
    brimeTec,
    company,
    companyMaxMember,
    companyMemberInvitationCode,
    contentDetail,
    contentDetailDefaultContentHeader,
    coupons,
    customerCardLoyaltyCard,
    dashboard,
    employeeCard,
    inquiryCallDates,
    inquiryStoreDates,
    inspirationFeed,
    torviRixContentElement,
    inspirationFeedInfiniteCalendarCard,
    inspirationFeedTitleChip,
    news,
    newsOneItem,
    notificationDetail,
    notificationDetailDefaultContentHeader,
    notifications,
    openingInfos,
    productListAvailability,
    purchases,
    raffle,
    raffleConsent,
    raffleDefaultContentHeader,
    raffleTooManyParticipations,
    salutation,
    scheduledCallsAllConfirmed,
    scheduledCallsSomeConfirmed,
    settings,
    shoppingList,
    stores,
    storesWithDistance,
    userEmailCommunication,
    userSettings,
    versionCheckSoftUpdate,
    widgetsAdviceMailInProgress,
    widgetsAdviceMailMultiple,
    widgetsAdviceMailReceived,
    widgetsAdviceMailReplied,
    widgetsAdviceRatingCall,
    widgetsAdviceRatingMail,
    widgetsTorviRix,
    widgetsTorviRixWithRewards,
    widgetLandeVan,
    bathSolutionError,
    bathSolutionStatusInfoError,
    bathSolutionWidgetStatusInfoWithEmptyWidget,
    torviRixRewardIds,
    createInquiryStatusInfoError,
    createInquiryStatusInfoSuccess,
    createInquiryV3WidgetStatusInfoSuccess,
    createInquiryStatusInfoWarning,
    employeeCardActivationError,
    participation,
    participationCancellation
  )
}
