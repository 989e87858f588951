package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Settings2 parsing through Apollo's ResponseFieldMapper; delegates to Settings2.invoke.
 */
object SettingsResponseMapper : ResponseFieldMapper<GetSettingsQuery.Settings2> {
    override fun map(responseReader: ResponseReader): GetSettingsQuery.Settings2 =
        GetSettingsQuery.Settings2.invoke(responseReader)
}
