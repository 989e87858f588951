package app.mock

import android.content.Context
import app.content.query.GetNotificationContentPageQuery
import app.extensions.readAssetText
import okhttp3.Response

/**
 * Shares GetNotificationContentPageQuery with NotificationDetailMock; only the asset file differs,
 * and variables are ignored.
 */
internal object NotificationDetailDefaultContentHeaderMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetNotificationContentPageQuery.operationName.name()) {
            p2.readAssetText("getNotificationDetailDefaultContentHeader.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
