package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Registration2.invoke, for use where a reader function is required.
 */
internal object RegistrationReader : Function1<ResponseReader, GetSettingsQuery.Registration2> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Registration2 =
        GetSettingsQuery.Registration2.invoke(reader)
}
