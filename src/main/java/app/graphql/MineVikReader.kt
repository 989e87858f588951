package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of MineVik.invoke, for use where a reader function is needed.
 */
internal object MineVikReader : Function1<ResponseReader, GetSettingsQuery.MineVik> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MineVik =
        GetSettingsQuery.MineVik.invoke(reader)
}
