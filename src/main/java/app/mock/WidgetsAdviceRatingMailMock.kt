/*
 * Scenario function for MockResponse.create that matches GetWidgetsQuery by operation name and
 * returns the advice-rating-mail asset as a 200 response.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.widgets.query.GetWidgetsQuery
import okhttp3.Response

internal object WidgetsAdviceRatingMailMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            // Returns null when the asset text is null or when the operation does not match.
            context.readAssetText("getWidgetsAdviceRatingMail.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
