/*
 * Adapts Data.invoke to Apollo's ResponseFieldMapper, so a ResponseReader can be mapped to
 * GetSettingsQuery.Data.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DataResponseMapper : ResponseFieldMapper<GetSettingsQuery.Data> {
    override fun map(responseReader: ResponseReader): GetSettingsQuery.Data =
        GetSettingsQuery.Data.invoke(responseReader)
}
