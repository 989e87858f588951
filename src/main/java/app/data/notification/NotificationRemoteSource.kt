/*
 * Wraps three GraphQL calls made through the given Apollo client, each built by newBuilder with
 * its own NotificationFailure case as the failure provider, then narrowed by map to just the part
 * of the response callers need.
 */
package app.data.notification

import app.graphql.NotificationsQuery
import app.graphql.NotificationDetailQuery
import app.graphql.SetNotificationReadStateMutation
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.notification.NotificationFailure

class NotificationRemoteSource(private val apollo: ApolloClient) {
    suspend fun getNotification(id: String) = newBuilder()
        .setFailureProvider { NotificationFailure.GetNotification }
        .query { apollo.query(NotificationDetailQuery(id)) }
        .map { it.notification }

    suspend fun getNotifications() = newBuilder()
        .setFailureProvider { NotificationFailure.GetNotifications }
        .query { apollo.query(NotificationsQuery()) }
        .map { it.notificationCenter.notifications }

    /**
     * The mutation's response data is dropped: map { } turns a success into Unit.
     */
    suspend fun setNotificationReadState(id: String) = newBuilder()
        .setFailureProvider { NotificationFailure.SetNotificationReadState }
        .mutate { apollo.mutate(SetNotificationReadStateMutation(id)) }
        .map { }
}
