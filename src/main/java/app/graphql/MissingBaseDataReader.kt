package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of MissingBaseData.invoke, for use where a reader function is needed.
 */
internal object MissingBaseDataReader : Function1<ResponseReader, GetSettingsQuery.MissingBaseData> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MissingBaseData =
        GetSettingsQuery.MissingBaseData.invoke(reader)
}
