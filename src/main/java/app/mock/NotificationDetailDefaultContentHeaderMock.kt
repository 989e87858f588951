/*
 * Scenario function for MockResponse.create that answers GetNotificationContentPageQuery with a
 * 200 response built from the default content header asset. Any other operation gives null.
 */
package app.mock

import android.content.Context
import app.content.query.GetNotificationContentPageQuery
import app.extensions.readAssetText
import okhttp3.Response

internal object NotificationDetailDefaultContentHeaderMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetNotificationContentPageQuery.operationName.name()) {
            // Uses the same operation test as NotificationDetailMock, so only the asset file
            // differs.
            context.readAssetText("getNotificationDetailDefaultContentHeader.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
