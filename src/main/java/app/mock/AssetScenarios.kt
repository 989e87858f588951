/*
 * Canned GraphQL answers for the mock network layer: each scenario object pairs one operation name
 * with one JSON asset file. An AssetScenario is itself a function of the mock response, a context
 * and the request data, so it can be passed wherever such a handler is expected. When called, it
 * compares the request's operation name with its own, reads the asset text through the context,
 * and wraps that text as a success response built from the MockResponse passed in. Several objects
 * share an operation name and differ only in the asset they return.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import okhttp3.Response

/**
 * Answers one GraphQL operation, matched by its name only, with a JSON asset; any other operation,
 * or a missing asset, gives null.
 */
internal open class AssetScenario(
    private val operationName: String,
    private val asset: String,
) : (MockResponse, Context, RequestData) -> Response.Builder? {
    /**
     * Request variables and the query body play no part, so two requests with the same operation
     * name get the same asset.
     */
    override fun invoke(mockResponse: MockResponse, context: Context, data: RequestData): Response.Builder? =
        if (data.operationName == operationName) {
            // asSuccess is resolved in the scope of mockResponse, so the builder comes from the
            // response object passed in; a null asset text skips it and the whole call gives null.
            context.readAssetText(asset)?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}

/**
 * GetCompany has two scenarios here, as do GetContentPage and GetScheduledCalls; each object
 * returns only its own asset for the shared name.
 */
internal object MockGetCompany : AssetScenario("GetCompany", "getCompany.json")
internal object MockGetCompanyMaxMember : AssetScenario("GetCompany", "getCompanyMaxMember.json")
internal object MockGetCompanyMemberInvitationCode : AssetScenario("GetCompanyMemberInvitationCode", "getCompanyMemberInvitationCode.json")
internal object MockGetContentDetail : AssetScenario("GetContentPage", "getContentDetail.json")
internal object MockGetContentDetailDefaultContentHeader : AssetScenario("GetContentPage", "getContentDetailDefaultContentHeader.json")
internal object MockGetCoupons : AssetScenario("GetCoupons", "getCoupons.json")
/**
 * This object and EmployeeCardRequest both answer GetCustomerCard, each with a different asset.
 */
internal object MockGetCustomerCardLoyalty : AssetScenario("GetCustomerCard", "getCustomerCardLoyalty.json")
internal object DashboardRequest : AssetScenario("GetDashboardFeed", "getDashboard.json")
internal object EmployeeCardRequest : AssetScenario("GetCustomerCard", "getCustomerCardEmployee.json")
internal object SendEmployeeCardIdErrorRequest : AssetScenario("SendEmployeeCardId", "sendEmployeeCardIdErrorStatusInfo.json")
internal object InquiryCallDatesRequest : AssetScenario("GetBelleTorDates", "getInquiryCallDates.json")
internal object InquiryStoreDatesRequest : AssetScenario("GetStoreAdviceDates", "getInquiryStoreDates.json")
/**
 * Four objects answer GetInspirationFeed, each with its own asset.
 */
internal object InspirationFeedRequest : AssetScenario("GetInspirationFeed", "getInspirationFeed.json")
internal object InspirationFeedInfiniteCalendarCardRequest : AssetScenario("GetInspirationFeed", "getInspirationFeedInfiniteCalendarCardContentElement.json")
internal object InspirationFeedTitleChipRequest : AssetScenario("GetInspirationFeed", "getInspirationFeedTitleChipContentElement.json")
internal object TorviRixContentElementRequest : AssetScenario("GetInspirationFeed", "getTorviRixContentElement.json")
internal object NewsRequest : AssetScenario("GetNews", "getNews.json")
internal object MockGetRaffleTooManyParticipations : AssetScenario("GetRaffle", "getRaffleTooManyParticipations.json")
internal object MockGetSalutation : AssetScenario("GetSalutation", "getSalutation.json")
internal object MockGetScheduledCallsAllConfirmed : AssetScenario("GetScheduledCalls", "getScheduledCallsAllConfirmed.json")
internal object MockGetScheduledCallsSomeConfirmed : AssetScenario("GetScheduledCalls", "getScheduledCallsSomeConfirmed.json")
internal object MockGetSettings : AssetScenario("GetSettings", "getSettings.json")
internal object MockGetShoppingList : AssetScenario("GetShoppingList", "getShoppingList.json")
internal object MockGetStores : AssetScenario("GetStores", "getStores.json")
internal object StoresWithDistanceRequest : AssetScenario("GetStoresWithDistanceToUserStore", "getStoresWithDistance.json")
internal object UserSettingsRequest : AssetScenario("GetUserSettings", "getUserSettings.json")
internal object UserEmailCommunicationDisabledRequest : AssetScenario("GetUser", "getUserEmailCommunicationDisabled.json")
internal object VersionCheckSoftUpdateRequest : AssetScenario("GetVersionCheck", "getVersionCheckSoftUpdate.json")
/**
 * Five objects answer GetWidgets, one asset each.
 */
internal object WidgetsAdviceMailReceivedRequest : AssetScenario("GetWidgets", "getWidgetsAdviceMailReceived.json")
internal object WidgetsAdviceMailInProgressRequest : AssetScenario("GetWidgets", "getWidgetsAdviceMailInProgress.json")
internal object WidgetsAdviceMailRepliedRequest : AssetScenario("GetWidgets", "getWidgetsAdviceMailReplied.json")
internal object WidgetsAdviceMailMultipleRequest : AssetScenario("GetWidgets", "getWidgetsAdviceMailMultiple.json")
internal object WidgetsAdviceRatingCallRequest : AssetScenario("GetWidgets", "getWidgetsAdviceRatingCall.json")
/**
 * This operation name starts in lower case; since matching is exact, only a request with that
 * exact spelling gets this asset.
 */
internal object MockSendTorviRixRewardIds : AssetScenario("sendTorviRixRewardIds", "sendTorviRixRewardIds.json")
internal object MockSendBathSolutionStatusInfoError : AssetScenario("SendBathSolutionRequest", "sendBathSolutionStatusInfoError.json")
internal object MockSendBathSolutionWidgetStatusInfoWithEmptyWidget : AssetScenario("SendBathSolutionRequest", "sendBathSolutionWidgetStatusInfoWithEmptyWidget.json")
/**
 * CreateInquiry has three scenarios here, with the error, success and warning assets;
 * CreateInquiryV3 is a separate name that only the V3 object matches.
 */
internal object MockSendCreateInquiryStatusInfoError : AssetScenario("CreateInquiry", "sendCreateInquiryStatusInfoError.json")
internal object MockSendCreateInquiryStatusInfoSuccess : AssetScenario("CreateInquiry", "sendCreateInquiryStatusInfoSuccess.json")
internal object MockSendCreateInquiryV3WidgetStatusInfoSuccess : AssetScenario("CreateInquiryV3", "sendCreateInquiryV3WidgetStatusInfoSuccess.json")
internal object MockSendCreateInquiryStatusInfoWarning : AssetScenario("CreateInquiry", "sendCreateInquiryStatusInfoWarning.json")
internal object SendParticipationRequest : AssetScenario("SendParticipation", "sendParticipation.json")
/**
 * Answers the operation named WelteVel with the participation-cancellation asset, so the object
 * name and the operation name differ.
 */
internal object SendParticipationCancellationRequest : AssetScenario("WelteVel", "sendParticipationCancellation.json")
