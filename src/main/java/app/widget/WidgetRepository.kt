/*
 * Passes widget requests straight to the remote source without caching or transforming results.
 */
package app.widget

import app.core.result.Result as Result2
import app.widgets.query.GetWidgetsQuery

class WidgetRepository(
    private val remote: WidgetRemoteSource
) {

    suspend fun getWidgets(): Result2<List<GetWidgetsQuery.Widget>> {
        return remote.getWidgets()
    }
}
