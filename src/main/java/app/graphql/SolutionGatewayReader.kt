package app.graphql

import app.cache.request.ResponseReader

/**
 * Function form of SolutionGateway.invoke, for use where a reader function is needed.
 */
internal object SolutionGatewayReader : Function1<ResponseReader, GetSettingsQuery.SolutionGateway> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.SolutionGateway =
        GetSettingsQuery.SolutionGateway.invoke(reader)
}
