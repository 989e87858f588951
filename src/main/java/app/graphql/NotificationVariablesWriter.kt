/*
 * Writes the query's id variable as the ID custom scalar, reading it from the query each time
 * marshal runs.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import de.braletix.app.data.graphql.type.CustomScalar

class NotificationVariablesWriter(private val query: NotificationDetailQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("id", CustomScalar.ID, query.id)
    }
}
