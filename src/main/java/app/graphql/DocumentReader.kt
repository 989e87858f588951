/*
 * Function value that parses a GetSettingsQuery.Document from a ResponseReader through
 * Document.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object DocumentReader : Function1<ResponseReader, GetSettingsQuery.Document> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.Document = GetSettingsQuery.Document.invoke(reader)
}
