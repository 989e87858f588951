/*
 * Reads one list item as an object, which SolutionOptionReader parses into a
 * GetSettingsQuery.Option1.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object SolutionOptionListReader : Function1<ListItemReader, GetSettingsQuery.Option1> {
    override fun invoke(reader: ListItemReader): GetSettingsQuery.Option1 = reader.readObject(SolutionOptionReader)
}
