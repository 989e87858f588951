package app.graphql

import app.cache.request.ResponseReader

/**
 * Function form of MineVik.invoke, for use where a reader function is needed.
 */
internal object MineVikReader : Function1<ResponseReader, GetSettingsQuery.MineVik> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MineVik =
        GetSettingsQuery.MineVik.invoke(reader)
}
