/*
 * Fetches settings from the GraphQL API, sending the app's package name, version name, build
 * number and current country, with a header marking the request as not needing authentication. The
 * request goes through newBuilder with SettingsFailure.GetSettings as the failure to report, and
 * the response data is reduced to its settings field.
 */
package app.data.prefs

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.request.RequestHeaders
import app.info2.AppInfo
import app.core.result.Result
import app.country3.CountryCodeProvider
import app.graphql.GetSettingsQuery
import app.graphql.GetSettingsQuery.Settings
import app.network.graphql.newBuilder
import de.braletix.app.data.settings.SettingsFailure

internal class SettingsRemoteSource(
    private val apollo: ApolloClient,
    private val appInfo: AppInfo,
    private val countryProvider: CountryCodeProvider
) {
    suspend fun getSettings(): Result<Settings> {
        return newBuilder()
            .setFailureProvider { SettingsFailure.GetSettings }
            .query {
                // The country is read on each call, from the same qualified provider that the
                // local source compares stored settings against.
                val query = GetSettingsQuery(
                    appInfo.getPackageName(),
                    appInfo.getVersionName(),
                    appInfo.getBuildNumber(),
                    countryProvider.getCountryCode()
                )
                // Settings are requested without authentication.
                apollo.query(query)
                    .toBuilder()
                    .requestHeaders(
                        RequestHeaders.builder()
                            .addHeader("No-Auth-Required", "1")
                            .build()
                    ).build()
            }
            .map { data -> data.settings }
    }
}
