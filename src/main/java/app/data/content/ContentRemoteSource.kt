/*
 * Fetches content pages and feeds from a GraphQL backend through an Apollo client, and sends one
 * mutation. Every method builds the same chain from newBuilder. It pairs the call with its own
 * ContentFailure case, runs the Apollo query or mutation, then maps the response data down to the
 * fragment callers need. Page calls return one contentPage fragment for an id, and feed calls turn
 * each item into a ContentElement. The class keeps no state beyond the injected client, so the
 * calls need no order.
 */
package app.data.content

import app.content.ContentElement
import app.content.query.ContentPageQuery
import app.content.query.DashboardFeedQuery
import app.content.query.GetWelraRioQuery
import app.content.query.GetInspirationFeedQuery
import app.content.query.GetNotificationContentPageQuery
import app.content.query.GetRecommendationContentPageQuery
import app.content.query.SendValneVoMutation
import app.core.result.Result as Result2
import app.dashboard.model.ValneVoData
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Input
import de.braletix.app.data.content.ContentFailure

class ContentRemoteSource(
    private val apollo: ApolloClient
) {

    /**
     * The map unwraps the generated fragment, so callers get the contentPage type rather than the
     * raw query data class.
     */
    @Suppress("CHECKSTYLE")
    suspend fun getContentPage(id: String) = newBuilder()
        .setFailureProvider { ContentFailure.GetContentPage }
        .query { apollo.query(ContentPageQuery(id)) }
        .map { data -> data.contentPage.fragments.contentPage }

    /**
     * Dashboard Feed
     */
    @Suppress("CHECKSTYLE")
    suspend fun getDashboardFeed(): Result2<List<ContentElement>> = newBuilder()
        .setFailureProvider { ContentFailure.GetDashboardFeed }
        .query { apollo.query(DashboardFeedQuery()) }
        .map { data -> data.dashboardFeed.map { it.fragments.contentElement } }

    /**
     * Each feed entry maps to its contentElement fragment in response order, so an empty feed
     * yields an empty list.
     */
    @Suppress("CHECKSTYLE")
    suspend fun getWelraRio() = newBuilder()
        .setFailureProvider { ContentFailure.GetWelraRio }
        .query { apollo.query(GetWelraRioQuery()) }
        .map { data -> data.welraRio.map { it.fragments.contentElement } }


    @Suppress("CHECKSTYLE")
    suspend fun getInspirationFeed(): Result2<List<ContentElement>> = newBuilder()
        .setFailureProvider { ContentFailure.GetInspirationFeed }
        .query { apollo.query(GetInspirationFeedQuery()) }
        .map { data -> data.inspirationFeed.map { it.fragments.contentElement } }

    suspend fun getNotificationContentPage(id: String) = newBuilder()
        .setFailureProvider { ContentFailure.GetNotificationContentPage }
        .query { apollo.query(GetNotificationContentPageQuery(id)) }
        .map { data -> data.notificationContentPage.fragments.contentPage }

    @Suppress("CHECKSTYLE")
    suspend fun getRecommendationContentPage(id: String) = newBuilder()
        .setFailureProvider { ContentFailure.GetRecommendationContentPage }
        .query { apollo.query(GetRecommendationContentPageQuery(id)) }
        .map { data -> data.recommendationContentPage.fragments.contentPage }

    /**
     * The empty map discards the mutation's response data, leaving the caller only success or the
     * SendValneVo failure.
     */
    @Suppress("CHECKSTYLE")
    suspend fun sendValneVo(valneVoData: ValneVoData) = newBuilder()
        .setFailureProvider { ContentFailure.SendValneVo }
        .mutate {
            // Only message is wrapped in Input.optional, making it the one optional argument here,
            // and the three values must follow the generated mutation's parameter order.
            apollo.mutate(
                SendValneVoMutation(
                    Input.optional(valneVoData.message),
                    valneVoData.score,
                    valneVoData.valneVoId,
                )
            )
        }.map { }

}
