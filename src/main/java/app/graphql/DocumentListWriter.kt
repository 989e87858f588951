/*
 * Writes each Document of a list as an object through a ListItemWriter, using the marshaller that
 * Document supplies.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object DocumentListWriter : Function2<List<GetSettingsQuery.Document>?, ListItemWriter, Unit> {
    fun writeItems(list: List<GetSettingsQuery.Document>?, listItemWriter: ListItemWriter) {
        // A null list writes nothing; items go out in list order.
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }

    override fun invoke(list: List<GetSettingsQuery.Document>?, listItemWriter: ListItemWriter) {
        writeItems(list, listItemWriter)
    }
}
