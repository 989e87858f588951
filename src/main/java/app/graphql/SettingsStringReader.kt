/*
 * Function value that reads one list item as a String.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object SettingsStringReader : Function1<ListItemReader, String> {
    override fun invoke(reader: ListItemReader): String = reader.readString()
}
