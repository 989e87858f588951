/*
 * Writes each Option of a list as an object through a ListItemWriter, using the marshaller that
 * Option supplies.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object OptionListWriter : Function2<List<GetSettingsQuery.Option>?, ListItemWriter, Unit> {
    fun writeItems(list: List<GetSettingsQuery.Option>?, listItemWriter: ListItemWriter) {
        // A null list writes nothing; items go out in list order.
        list?.forEach { listItemWriter.writeObject(it.marshaller()) }
    }

    override fun invoke(list: List<GetSettingsQuery.Option>?, listItemWriter: ListItemWriter) {
        writeItems(list, listItemWriter)
    }
}
