package app.graphql

import de.braletix.app.data.graphql.type.CustomScalar

class NotificationVariablesWriter(private val query: NotificationDetailQuery) : p7.f_2 {
    override fun a(writer: p7.g_2) {
    // Writes "id" as CustomScalar.ID to match the $id: ID! declaration.
    writer.b("id", CustomScalar.ID, query.id)
    }
}
