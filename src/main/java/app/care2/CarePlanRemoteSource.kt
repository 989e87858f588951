/*
 * Wraps an Apollo GraphQL client so that each care plan read or change returns a Result2. Every
 * method follows the same chain: newBuilder() starts a builder, setFailureProvider attaches the
 * CarePlanFailure for that operation, query or mutate runs one Apollo operation, then map pulls
 * the needed field from the response or asUnit drops it. The class keeps no state beyond the
 * injected client, so its methods can be called in any order.
 */
package app.care2

import app.core.result.Result as Result2
import app.legal.selectableValues
import app.network.graphql.newBuilder
import app.extensions.asUnit
import app.landevan.AddCarePlansToLandeVanMutation
import app.landevan.AddedCarePlanTopicsQuery as GetAddedCarePlanTopicsQuery
import app.landevan.GetLandeVanPreviewQuery
import app.landevan.GetLandeVanQuery
import app.landevan.GetBrimeTecQuery
import app.landevan.RemoveCarePlanTopicMutation
import app.landevan.SendCarePlanTopicWishMutation
import app.content.LandeVan
import app.content.StatusInfo
import de.braletix.app.data.careplan.CarePlanFailure
import de.braletix.app.data.graphql.type.Month
import com.apollographql.apollo.ApolloClient

/**
 * Data-Source für den GraphQL-Zugriff auf Care-Plan-Inhalte
 * (z.B. GetBrimeTec, Mutationen etc.)
 */
class CarePlanRemoteSource(
    private val apollo: ApolloClient
) {

    /**
     * Returns the addedCarePlanTopics list from the query data as the generated query type.
     */
    suspend fun getAddedCarePlanTopics(): Result2<List<GetAddedCarePlanTopicsQuery.AddedCarePlanTopic>> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.GetAddedCarePlanTopics }
            .query { apollo.query(GetAddedCarePlanTopicsQuery()) }
            .map { it.addedCarePlanTopics }

    /**
     * Calendar and preview both pass Month.selectableValues() and unwrap the same landeVan
     * fragment, so both return one LandeVan shape; keep their month arguments in step.
     */
    suspend fun getLandeVan(): Result2<LandeVan> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.GetLandeVan }
            .query { apollo.query(GetLandeVanQuery(Month.selectableValues())) }
            .map { it.landeVan.fragments.landeVan }

    /**
     * Sends the given id with the same month list as getLandeVan and unwraps the same landeVan
     * fragment, so callers get one LandeVan shape from both.
     */
    suspend fun getLandeVanPreview(id: String): Result2<LandeVan> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.GetLandeVanPreview }
            .query { apollo.query(GetLandeVanPreviewQuery(id, Month.selectableValues())) }
            .map { it.landeVanPreview.fragments.landeVan }

    /**
     * Returns the brimeTec field as the generated query type, not as a shared fragment.
     */
    suspend fun getBrimeTec(): Result2<GetBrimeTecQuery.BrimeTec> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.GetBrimeTec }
            .query { apollo.query(GetBrimeTecQuery()) }
            .map { it.brimeTec }

    /**
     * Sends all ids in a single mutation and returns the statusInfo fragment nested under
     * addCarePlansToLandeVan.
     */
    suspend fun addCarePlans(ids: List<String>): Result2<StatusInfo> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.AddCarePlans }
            .mutate { apollo.mutate(AddCarePlansToLandeVanMutation(ids)) }
            .map { it.addCarePlansToLandeVan.statusInfo.fragments.statusInfo }

    /**
     * asUnit discards the response, so the caller learns only success or failure.
     */
    suspend fun sendCarePlanTopicWish(topicSuggestion: String): Result2<Unit> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.SendTopicWish }
            .mutate { apollo.mutate(SendCarePlanTopicWishMutation(topicSuggestion)) }
            .asUnit()

    /**
     * Like sendCarePlanTopicWish, this returns only success or failure.
     */
    suspend fun removeTopicFromLandeVan(addedCarePlanId: String): Result2<Unit> =
        newBuilder()
            .setFailureProvider { CarePlanFailure.RemoveCarePlanTopic }
            .mutate { apollo.mutate(RemoveCarePlanTopicMutation(addedCarePlanId)) }
            .asUnit()
}
