package app.user

import android.content.SharedPreferences
import app.data.auth.authDataStoreKey
import auth.AuthDataStore
import app.lifecycle.AppModule.sessionApolloQualifier
import app.lifecycle.AppModule.sessionRetrofitQualifier
import app.lifecycle.getGraphQlSerializerKey
import io.ApolloJsonSerializer
import app.prefs.userPreferencesQualifier
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit
import retrofit2.create
import app.di15.appInfoQualifier
import app.info2.AppInfo
import app.country3.CountryCodeProvider
import app.country3.countryCodeProviderQualifier as countryQualifier
import com.apollographql.apollo.ApolloClient

/**
 * Qualifier used to identify the [UserRepository] definition.
 */
val userQualifier = TypeQualifier(UserRepository::class)

/**
 * Defines all dependencies needed to read, store and fetch user data.
 *
 * The API and both sources are factories, the [UserRepository] is a single
 * registered under [userQualifier].
 */
fun Module.defineUserModule() {

    // Factories build a new instance on every lookup, so each caller gets its own API proxy and
    // its own sources.
    factory {

        val client: Retrofit = get(sessionRetrofitQualifier)

        client.create<UserService>()
    }

    factory {

        val client: ApolloClient = get(sessionApolloQualifier)

        val clientInfo = get<AppInfo>(appInfoQualifier)

        val countryCodeProvider: CountryCodeProvider = get(countryQualifier)

        UserRemoteSource(client, clientInfo, countryCodeProvider, get())
    }

    factory {

        val serializer = get<ApolloJsonSerializer>(getGraphQlSerializerKey())

        val userPrefs: SharedPreferences = get(userPreferencesQualifier())

        UserLocalSource(serializer, userPrefs)
    }

    // Only the repository is a single. Everything it resolves inside this block is resolved once,
    // on first use, and kept for as long as the container lives.
    single(userQualifier) {

        val secureStorage = get<AuthDataStore>(authDataStoreKey)

        UserRepository(secureStorage, get(), get())
    }
}

/**
 * The qualifier above as the member that the modules name.
 */
object UserModule {
    @JvmField val userQualifier: TypeQualifier = app.user.userQualifier

    fun getUserQualifier(): TypeQualifier = userQualifier
}
