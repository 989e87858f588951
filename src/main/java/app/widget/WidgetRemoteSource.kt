/*
 * Fetches widgets over GraphQL through Apollo and returns them wrapped in a Result.
 */
package app.widget

import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.widgets.query.GetWidgetsQuery
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.widget.WidgetFailure

class WidgetRemoteSource(
    private val apollo: ApolloClient
) {

    /**
     * Failures are reported as WidgetFailure.GetWidgets; on success only the response's widgets
     * list is kept.
     */
    suspend fun getWidgets(): Result2<List<GetWidgetsQuery.Widget>> {
        return newBuilder()
            .setFailureProvider { WidgetFailure.GetWidgets }
            .query {
                apollo.query(GetWidgetsQuery())
            }.map { response ->
                response.widgets
            }
    }
}
