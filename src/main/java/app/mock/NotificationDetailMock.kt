/*
 * Scenario function for MockResponse.create that answers GetNotificationContentPageQuery with the
 * getNotificationDetail.json asset wrapped as a 200 response. Any other operation gives null.
 */
package app.mock

import android.content.Context
import app.content.query.GetNotificationContentPageQuery
import app.extensions.readAssetText
import okhttp3.Response

internal object NotificationDetailMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetNotificationContentPageQuery.operationName.name()) {
            context.readAssetText("getNotificationDetail.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
