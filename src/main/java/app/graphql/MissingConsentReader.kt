package app.graphql

import app.cache.request.ResponseReader

/**
 * Function form of MissingConsent.invoke, for use where a reader function is required.
 */
internal object MissingConsentReader : Function1<ResponseReader, GetSettingsQuery.MissingConsent> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.MissingConsent =
        GetSettingsQuery.MissingConsent.invoke(reader)
}
