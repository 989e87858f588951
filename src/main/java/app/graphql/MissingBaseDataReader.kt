package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of MissingBaseData2.invoke, for use where a reader function is needed.
 */
internal object MissingBaseDataReader : Function1<ResponseReader, GetSettingsQuery.MissingBaseData2> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MissingBaseData2 =
        GetSettingsQuery.MissingBaseData2.invoke(reader)
}
