/*
 * Scenario function for MockResponse.create that answers only GetNewsQuery with the
 * getNewsOneItem.json asset as a 200 response. Other operations, or null asset text, give null.
 */
package app.mock

import android.content.Context
import app.extensions.readAssetText
import news.GetNewsQuery
import okhttp3.Response

internal object NewsOneItemMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        mockResponse: MockResponse,
        context: Context,
        data: RequestData,
    ): Response.Builder? =
        if (data.operationName == GetNewsQuery.getQueryName().name()) {
            // with(mockResponse) brings the asSuccess member extension into scope.
            context.readAssetText("getNewsOneItem.json")?.let { with(mockResponse) { it.asSuccess() } }
        } else null
}
