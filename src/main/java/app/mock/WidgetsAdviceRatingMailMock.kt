package app.mock

import android.content.Context
import app.extensions.readAssetText
import app.widgets.query.GetWidgetsQuery
import okhttp3.Response

/**
 * Answers any GetWidgetsQuery with getWidgetsAdviceRatingMail.json without checking variables.
 */
internal object WidgetsAdviceRatingMailMock : (MockResponse, Context, RequestData) -> Response.Builder? {
    override fun invoke(
        p1: MockResponse,
        p2: Context,
        p3: RequestData,
    ): Response.Builder? =
        if (p3.operationName == GetWidgetsQuery.OPERATION_NAME.name()) {
            // Null asset text gives null.
            p2.readAssetText("getWidgetsAdviceRatingMail.json")?.let { with(p1) { it.asSuccess() } }
        } else null
}
