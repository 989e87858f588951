package app.graphql

import app.cache.request.ResponseReader

/**
 * Reads one Option1 entry; SolutionOptionListReader applies it to each list item.
 */
internal object SolutionOptionReader : Function1<ResponseReader, GetSettingsQuery.Option1> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Option1 = GetSettingsQuery.Option1.invoke(reader)
}
