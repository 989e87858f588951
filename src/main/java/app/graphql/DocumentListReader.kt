/*
 * Reads one list item as an object, which DocumentReader parses into a GetSettingsQuery.Document.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object DocumentListReader : Function1<ListItemReader, GetSettingsQuery.Document> {
    override fun invoke(reader: ListItemReader): GetSettingsQuery.Document = reader.readObject(DocumentReader)
}
