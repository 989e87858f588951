/*
 * Function value that turns a ResponseReader into GetSettingsQuery.EmailCommunicationFoldout by
 * delegating to EmailCommunicationFoldout.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object EmailCommunicationFoldoutReader : Function1<ResponseReader, GetSettingsQuery.EmailCommunicationFoldout> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.EmailCommunicationFoldout =
        GetSettingsQuery.EmailCommunicationFoldout.invoke(reader)
}
