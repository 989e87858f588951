/*
 * Fetches two sets of data over GraphQL and sends a selection back. Each request uses the same
 * newBuilder chain: it sets a failure case, runs the Apollo call, then maps the response to the
 * part the caller needs.
 */
package app.evvolia

import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.evvolia.EvvoLiaFailure
import app.graphql.GetEvvoLiaQuery
import app.graphql.OnboardingStepsQuery as GetOnbordingStepsQuery
import app.graphql.SendHcOnboardingSelectionMutation
import app.network.graphql.newBuilder
import app.core.result.Result as Result2

/**
 * Each call sets its own EvvoLiaFailure case, so callers can tell which request failed.
 */
class EvvoLiaRemoteSource(private val apollo: ApolloClient) {

    suspend fun getEvvoLia(): Result2<List<GetEvvoLiaQuery.HomeCondition>> {
        return newBuilder()
            .setFailureProvider { EvvoLiaFailure.EvvoLia }
            .query {
                apollo.query(GetEvvoLiaQuery())
            }
            .map { it.evvoLia }
    }

    suspend fun getEvvoLiaSelection(): Result2<GetOnbordingStepsQuery.HcOnboarding> {
        return newBuilder()
            .setFailureProvider { EvvoLiaFailure.EvvoLiaSelection }
            .query {
                apollo.query(
                    GetOnbordingStepsQuery()
                )
            }
            .map { it.hcOnboarding }
    }

    /**
     * On success the mapping discards the mutation's response and yields only Unit.
     */
    suspend fun sendEvvoLiaOptions(options: Set<String>): Result2<Unit> =
        newBuilder()
            .setFailureProvider { EvvoLiaFailure.EvvoLiaOptions }
            .mutate {
                // The Set becomes a List for the mutation, so it holds no duplicates and keeps the
                // set's iteration order.
                apollo.mutate(SendHcOnboardingSelectionMutation(options.toList()))
            }
            .map { }
}
