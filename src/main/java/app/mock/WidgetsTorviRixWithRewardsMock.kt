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
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            context.readAssetText("getWidgetsTorviRixWithRewards.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
