package app.graphql

import app.cache.request.ResponseReader

/**
 * Reads one Option object; OptionListReader applies it to each list entry.
 */
internal object OptionReader : Function1<ResponseReader, GetSettingsQuery.Option> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Option = GetSettingsQuery.Option.invoke(reader)
}
