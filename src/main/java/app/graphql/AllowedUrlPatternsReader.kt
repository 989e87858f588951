/*
 * Function value that maps a ResponseReader to GetSettingsQuery.AllowedUrlPatterns by delegating
 * to AllowedUrlPatterns.invoke.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader

internal object AllowedUrlPatternsReader : Function1<ResponseReader, GetSettingsQuery.AllowedUrlPatterns> {
    override fun invoke(reader: ResponseReader): GetSettingsQuery.AllowedUrlPatterns =
        GetSettingsQuery.AllowedUrlPatterns.invoke(reader)
}
