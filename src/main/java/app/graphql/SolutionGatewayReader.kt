/*
 * Function value that parses GetSettingsQuery.SolutionGateway from a ResponseReader by delegating
 * to SolutionGateway.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object SolutionGatewayReader : Function1<ResponseReader, GetSettingsQuery.SolutionGateway> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.SolutionGateway =
        GetSettingsQuery.SolutionGateway.invoke(reader)
}
