/*
 * Function value that builds an app.content StatusInfo from a ResponseReader through
 * StatusInfo.parse.
 */
package app.graphql

import app.content.StatusInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object StatusInfoReader : Function1<ResponseReader, StatusInfo> {
    override fun invoke(reader: ResponseReader): StatusInfo = StatusInfo.parse(reader)
}
