/*
 * Gives the Apollo parser the entry point that turns a response reader into a
 * NotificationsQuery.Data tree.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class DataMapper : ResponseFieldMapper<NotificationsQuery.Data> {
  override fun map(responseReader: ResponseReader): NotificationsQuery.Data {
    return NotificationsQuery.Data(responseReader = responseReader)
  }
}
