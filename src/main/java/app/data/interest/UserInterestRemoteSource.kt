/*
 * Wraps two GraphQL operations on the Apollo client in the shared result builder: a query that
 * fetches the user-interest survey and a mutation that submits chosen option ids. Each chain sets
 * its own failure provider, runs the Apollo call, then maps the response.
 */
package app.data.interest

import app.content.Survey
import app.core.result.Result as Result2
import app.network.graphql.newBuilder
import app.userinterests.GetUserInterestsQuery
import app.userinterests.SendUserInterestsSelectionMutation
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.userinterest.UserInterestFailure

public class UserInterestRemoteSource(
    private val apollo: ApolloClient,
) {
    /**
     * Returns the survey fragment nested under userInterests, so callers get a Survey rather than
     * the generated query data.
     */
    public suspend fun getUserInterestSurvey(): Result2<Survey> =
        newBuilder()
            .setFailureProvider { UserInterestFailure.UserInterestSurvey }
            .query { apollo.query(GetUserInterestsQuery()) }
            .map { data ->
                data.userInterests.fragments.survey
            }

    public suspend fun sendUserInterestOptions(selections: Set<String>): Result2<Unit> =
        newBuilder()
            .setFailureProvider { UserInterestFailure.SendUserInterestOptions }
            .mutate {
                // The set becomes a list for the mutation input, so the ids sent carry no
                // duplicates.
                apollo.mutate(
                    SendUserInterestsSelectionMutation(selections.toList()),
                )
            }
            .map {
                // The response data is discarded
            }

}
