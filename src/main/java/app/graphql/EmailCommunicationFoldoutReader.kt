package app.graphql

import app.cache.request.ResponseReader

/**
 * Function form of EmailCommunicationFoldout.invoke, for use where a reader function is needed.
 */
internal object EmailCommunicationFoldoutReader : Function1<ResponseReader, GetSettingsQuery.EmailCommunicationFoldout> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.EmailCommunicationFoldout =
        GetSettingsQuery.EmailCommunicationFoldout.invoke(reader)
}
