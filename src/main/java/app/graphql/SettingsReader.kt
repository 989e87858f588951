package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Settings.invoke; SettingsResponseMapper performs the same mapping.
 */
internal object SettingsReader : Function1<ResponseReader, GetSettingsQuery.Settings> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Settings = GetSettingsQuery.Settings.invoke(reader)
}
