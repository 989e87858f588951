package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Exposes Settings parsing through Apollo's ResponseFieldMapper; delegates to Settings.invoke.
 */
object SettingsResponseMapper : ResponseFieldMapper<GetSettingsQuery.Settings> {
    override fun map(responseReader: ResponseReader): GetSettingsQuery.Settings =
        GetSettingsQuery.Settings.invoke(responseReader)
}
