package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.widgets.query.GetWidgetsQuery
import okhttp3.Response

/**
 * Matches GetWidgetsQuery by operation name alone, so it overlaps the other GetWidgetsQuery mocks.
 */
internal object WidgetsTorviRixMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            p2.readAssetText("getWidgetsTorviRix.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
