package app.mock

import android.content.Context
import app.content.query.GetNotificationContentPageQuery
import app.extensions.readAssetText
import okhttp3.Response

/**
 * Answers any GetNotificationContentPageQuery with getNotificationDetail.json without checking
 * variables.
 */
internal object NotificationDetailMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetNotificationContentPageQuery.operationName.name()) {
            // Null asset text gives null too.
            p2.readAssetText("getNotificationDetail.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
