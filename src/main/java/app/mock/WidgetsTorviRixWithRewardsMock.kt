package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.widgets.query.GetWidgetsQuery
import okhttp3.Response

/**
 * Same operation match as WidgetsTorviRixMock; returns null for other operations or when the
 * asset text is null.
 */
internal object WidgetsTorviRixWithRewardsMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            p2.readAssetText("getWidgetsTorviRixWithRewards.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
