/*
 * Fetches user data over GraphQL through Apollo and sends user updates through a REST service,
 * wrapping each outcome in the app's Result type. Each GraphQL method starts a new request
 * builder, attaches its matching failure provider object, runs one query and maps the response
 * down to a single field. The two update methods go through restResultBuilder instead and yield a
 * Result of Unit. No state is kept between calls beyond the injected client, app info, country
 * provider and REST service.
 */
package app.user

import app.company.GetSalutationQuery
import app.company.GetStoreIdQuery
import app.company.GetUserQuery
import app.company.GetUserSettingsQuery
import app.country3.CountryCodeProvider
import app.info2.AppInfo
import app.core.result.Result as Result2
import app.lifecycle.restResultBuilder
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.common.UserBaseDataUpdate
import de.braletix.app.data.common.UserUpdate

internal class UserRemoteSource(
    private val apollo: ApolloClient,
    private val appInfo: AppInfo,
    private val countryProvider: CountryCodeProvider,
    private val userRestService: UserService
) {

    suspend fun getSalutation(): Result2<GetSalutationQuery.Salutation> {
        return newBuilder()
            .setFailureProvider(GetSalutationFailure)
            .query {
                apollo.query(GetSalutationQuery())
            }.map { it.salutation }
    }

    suspend fun getUser(): Result2<GetUserQuery.User> {
        return newBuilder()
            .setFailureProvider(GetUserFailure)
            .query {
                apollo.query(GetUserQuery())
            }.map { it.user }
    }

    suspend fun getUserSettings(): Result2<GetUserSettingsQuery.UserSettings> {
        return newBuilder()
            .setFailureProvider(GetUserSettingsFailure)
            .query {
                // The settings request sends the package name, version name, build number and
                // country code, all read fresh on every call.
                apollo.query(
                    GetUserSettingsQuery(
                        appId = appInfo.getPackageName(),
                        versionName = appInfo.getVersionName(),
                        versionCode = appInfo.getBuildNumber(),
                        countryCode = countryProvider.getCountryCode()
                    )
                )
            }
            .map { it.userSettings }
    }

    suspend fun needsStoreSelection(): Result2<Boolean> {
        return newBuilder()
            .setFailureProvider(GetStoreIdFailure)
            .query {
                apollo.query(
                    GetStoreIdQuery()
                )
            }
            .map { it.user.store?.id == null }
    }

    suspend fun updateUser(update: UserUpdate): Result2<Unit> = restResultBuilder()
        .call {
            userRestService.updateConsent(update)
        }

    suspend fun updateUserBaseData(update: UserBaseDataUpdate): Result2<Unit> = restResultBuilder().call {
        userRestService.updateBaseData(update)
    }
}
