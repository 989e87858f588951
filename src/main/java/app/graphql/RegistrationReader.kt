package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of Registration.invoke, for use where a reader function is required.
 */
internal object RegistrationReader : Function1<ResponseReader, GetSettingsQuery.Registration> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Registration =
        GetSettingsQuery.Registration.invoke(reader)
}
