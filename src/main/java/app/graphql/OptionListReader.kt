/*
 * Reads one list item as an object, which OptionReader parses into a GetSettingsQuery.Option.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object OptionListReader : Function1<ListItemReader, GetSettingsQuery.Option> {
    override fun invoke(reader: ListItemReader): GetSettingsQuery.Option = reader.readObject(OptionReader)
}
