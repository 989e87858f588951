/*
 * Scenario function for MockResponse.create that answers GetWidgetsQuery with the
 * getWidgetsTorviRix.json asset as a 200 response.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.widgets.query.GetWidgetsQuery
import okhttp3.Response

internal object WidgetsTorviRixMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            // Uses the same operation test as WidgetsAdviceRatingMailMock, so only the asset file
            // differs.
            context.readAssetText("getWidgetsTorviRix.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
