/*
 * Writes each Option1 of a list as an object through a ListItemWriter, using the marshaller that
 * Option1 supplies.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object SolutionOptionListWriter : Function2<List<GetSettingsQuery.Option1>?, ListItemWriter, Unit> {
    fun writeItems(list: List<GetSettingsQuery.Option1>?, listItemWriter: ListItemWriter) {
        // A null list writes nothing; items go out in list order.
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }

    override fun invoke(list: List<GetSettingsQuery.Option1>?, listItemWriter: ListItemWriter) {
        writeItems(list, listItemWriter)
    }
}
