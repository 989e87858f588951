/*
 * Exposes AdviceGateway.invoke as a function value that turns a ResponseReader into a
 * GetSettingsQuery.AdviceGateway.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object AdviceGatewayReader : Function1<ResponseReader, GetSettingsQuery.AdviceGateway> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.AdviceGateway =
        GetSettingsQuery.AdviceGateway.invoke(reader)
}
