/*
 * Function value mapping a ResponseReader to GetSettingsQuery.LegalContent by delegating to
 * LegalContent.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object LegalContentReader : Function1<ResponseReader, GetSettingsQuery.LegalContent> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.LegalContent =
        GetSettingsQuery.LegalContent.invoke(reader)
}
