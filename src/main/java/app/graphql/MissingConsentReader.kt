/*
 * Function value that parses GetSettingsQuery.MissingConsent from a ResponseReader through
 * MissingConsent.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object MissingConsentReader : Function1<ResponseReader, GetSettingsQuery.MissingConsent> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MissingConsent =
        GetSettingsQuery.MissingConsent.invoke(reader)
}
