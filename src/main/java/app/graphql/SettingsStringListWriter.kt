/*
 * Writes the strings of a list through a ListItemWriter, one item per string in list order; invoke
 * forwards to writeStrings.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object SettingsStringListWriter : Function2<List<String>?, ListItemWriter, Unit> {
    fun writeStrings(list: List<String>?, listItemWriter: ListItemWriter) {
        // A null list writes no items.
        list?.forEach { listItemWriter.writeString(it) }
    }

    override fun invoke(list: List<String>?, listItemWriter: ListItemWriter) {
        writeStrings(list, listItemWriter)
    }
}
