/*
 * Connects the library's mapper interface to NotificationDetailQuery.Data.map, which builds the
 * whole response tree from the reader.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMapper
class NotificationResponseMapper : ResponseFieldMapper<NotificationDetailQuery.Data> {
    override fun map(responseReader: ResponseReader): NotificationDetailQuery.Data {
        return NotificationDetailQuery.Data.map(responseReader)
    }
}
