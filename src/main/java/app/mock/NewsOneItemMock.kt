package app.mock

import android.content.Context
import app.extensions.readAssetText
import news.GetNewsQuery
import okhttp3.Response

/**
 * Serves getNewsOneItem.json for GetNewsQuery, matching on operation name only and ignoring
 * variables.
 */
internal object NewsOneItemMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetNewsQuery.getQueryName().name()) {
            p2.readAssetText("getNewsOneItem.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
