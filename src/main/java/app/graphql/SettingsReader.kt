package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Settings2.invoke; SettingsResponseMapper performs the same mapping.
 */
internal object SettingsReader : Function1<ResponseReader, GetSettingsQuery.Settings2> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Settings2 = GetSettingsQuery.Settings2.invoke(reader)
}
