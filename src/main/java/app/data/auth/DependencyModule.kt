package app.data.auth

import android.content.SharedPreferences
import app.data.auth.service.AuthService
import app.auth.validation.MissingDataChecker
import app.di15.ServiceKeys
import app.info2.AppInfo
import app.lifecycle.AppModule
import app.prefs.AppPreferences
import auth.AuthDataStore
import auth.CredentialStore
import auth.CredentialsSource
import auth.EncryptedPrefs
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import retrofit2.Retrofit

/**
 * get needs these exact key objects as its qualifier, for example credentialStoreKey, to reach the
 * definitions registered with them.
 */
val credentialStoreKey: TypeQualifier = TypeQualifier(CredentialStore::class)

val authDataStoreKey: TypeQualifier = TypeQualifier(AuthDataStore::class)

val authRepositoryKey: TypeQualifier = TypeQualifier(AuthRepository::class)

val credentialsWriterKey: TypeQualifier = TypeQualifier(CredentialsWriter::class)

val accessTokenSourceKey: TypeQualifier = TypeQualifier(AccessTokenSource::class)

// Built from the same type as credentialsWriterKey.
private val gatewayKey: TypeQualifier = TypeQualifier(CredentialsWriter::class)

fun Module.registerDefinitions() {
    factory<MissingDataChecker> {
        MissingDataChecker()
        }

    factory<AuthDataStore>(authDataStoreKey) {
        val store = get(SharedPreferences::class, AppPreferences.consentPrefs, null) as SharedPreferences
        val checker = get(MissingDataChecker::class, null, null) as MissingDataChecker
        AuthDataStore(checker, store)
        }

    factory<EncryptedPrefs> {
        val prefs = get(SharedPreferences::class, AppPreferences.authPrefs, null) as SharedPreferences
        EncryptedPrefs(prefs)
        }

    single<CredentialStore>(credentialStoreKey) {
        CredentialStore(get(EncryptedPrefs::class, null, null) as EncryptedPrefs)
        }
    // Singles are also collected for eager creation when the module's flag is set.

    factory<CredentialsWriter>(credentialsWriterKey) {
        get(CredentialStore::class, credentialStoreKey, null) as CredentialsWriter
        }

    factory<CredentialsSource>(gatewayKey) {
        get(CredentialStore::class, credentialStoreKey, null) as CredentialsSource
        }

    factory<AccessTokenSource>(accessTokenSourceKey) {
        get(CredentialStore::class, credentialStoreKey, null) as AccessTokenSource
        }

    factory<AuthService> {
        (get(Retrofit::class, AppModule.sessionRetrofitQualifier, null) as Retrofit).create(AuthService::class.java)
        }

    single<AuthLocalSource> {
        val prefs = get(SharedPreferences::class, AppPreferences.authPrefs, null) as SharedPreferences
        val moshi = get(Moshi::class, AppModule.moshiKey, null) as Moshi
        AuthLocalSource(prefs, moshi)
        }

    factory<AuthRemoteSource> {
        AuthRemoteSource(get(AuthService::class, null, null) as AuthService)
        }

    single<AuthRepository>(authRepositoryKey) {
        val appInfo = get(AppInfo::class, ServiceKeys.appInfoQualifier, null) as AppInfo
        // Every qualifier passed here must equal the one used at registration: credentialStoreKey,
        // authDataStoreKey, and null for the local and remote sources. A mismatched key makes the
        // lookup fail instead of picking another instance.
        AuthRepository(
            appInfo = appInfo,
            authManager = get(CredentialStore::class, credentialStoreKey, null) as CredentialStore,
            consentManager = get(AuthDataStore::class, authDataStoreKey, null) as AuthDataStore,
            local = get(AuthLocalSource::class, null, null) as AuthLocalSource,
            remote = get(AuthRemoteSource::class, null, null) as AuthRemoteSource
        )
        }
    // As with the credential store and local source, this singleton is created eagerly only when
    // the module's flag is set.
}
