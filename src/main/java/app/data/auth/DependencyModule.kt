package app.data.auth

import android.content.SharedPreferences
import api.AuthService
import app.auth.validation.MissingDataChecker
import app.di15.ServiceKeys
import app.info2.AppInfo
import app.lifecycle.AppModule
import app.prefs.AppPreferences
import auth.AuthDataStore
import auth.CredentialStore
import auth.CredentialsSource
import auth.EncryptedPrefs
import storage.SettingsStorage

/**
 * scope.c needs these exact key objects as its qualifier, for example repoKey, to reach the
 * definitions registered with them.
 */
val repoKey: de0.d_2 = de0.d_2(CredentialStore::class)

val settingsKey: de0.d_2 = de0.d_2(AuthDataStore::class)

val controllerKey: de0.d_2 = de0.d_2(AuthRepository::class)

val sessionKey: de0.d_2 = de0.d_2(CredentialsWriter::class)

val serviceKey: de0.d_2 = de0.d_2(AccessTokenSource::class)

// Built from the same type as sessionKey.
private val gatewayKey: de0.d_2 = de0.d_2(CredentialsWriter::class)

fun be0.a_2.registerDefinitions() {
    val registry = ee0.c_2.e

    val checkerScope = registry.a()
    val checkerDefinition = xd0.a_2<MissingDataChecker>(
        checkerScope, MissingDataChecker::class, null,
        { _, _ ->
            MissingDataChecker()
        },
        xd0.d_2.Factory, emptyList()
    )
    // The mapping combines the definition's b() with the same qualifier and scope given to the
    // definition. A qualifier that differs between the two would leave the factory unreachable by
    // the lookups below.
    val checkerMapping = xd0.b_2.a(checkerDefinition.b(), null, checkerScope)
    val checkerFactory = zd0.a_2(checkerDefinition)
    be0.a_2.f(this, checkerMapping, checkerFactory, false, 4, null)
    Pair(this, checkerFactory)

    val settingsScope = registry.a()
    val settingsDefinition = xd0.a_2<AuthDataStore>(
        settingsScope, AuthDataStore::class, settingsKey,
        { scope, _ ->
            val store = scope.c(SharedPreferences::class, AppPreferences.consentPrefs, null) as SharedPreferences
            val checker = scope.c(MissingDataChecker::class, null, null) as MissingDataChecker
            AuthDataStore(checker, store)
        },
        xd0.d_2.Factory, emptyList()
    )
    val settingsMapping = xd0.b_2.a(settingsDefinition.b(), settingsKey, settingsScope)
    val settingsFactory = zd0.a_2(settingsDefinition)
    be0.a_2.f(this, settingsMapping, settingsFactory, false, 4, null)
    Pair(this, settingsFactory)

    val encScope = registry.a()
    val encDefinition = xd0.a_2<EncryptedPrefs>(
        encScope, EncryptedPrefs::class, null,
        { scope, _ ->
            val prefs = scope.c(SharedPreferences::class, AppPreferences.authPrefs, null) as SharedPreferences
            EncryptedPrefs(prefs)
        },
        xd0.d_2.Factory, emptyList()
    )
    val encMapping = xd0.b_2.a(encDefinition.b(), null, encScope)
    val encFactory = zd0.a_2(encDefinition)
    be0.a_2.f(this, encMapping, encFactory, false, 4, null)
    Pair(this, encFactory)

    val repoDefinition = xd0.a_2<CredentialStore>(
        registry.a(), CredentialStore::class, repoKey,
        { scope, _ ->
            CredentialStore(scope.c(EncryptedPrefs::class, null, null) as EncryptedPrefs)
        },
        xd0.d_2.Singleton, emptyList()
    )
    // Here registry.a() is called again rather than reused from a stored local as the other
    // definitions do. The same call is repeated at 152 and 187.
    val repoMapping = xd0.b_2.a(repoDefinition.b(), repoKey, registry.a())
    val repoFactory = zd0.d_2(repoDefinition)
    be0.a_2.f(this, repoMapping, repoFactory, false, 4, null)
    // Singles are also collected for eager creation when the module's flag is set.
    if (this.a()) {
        this.b().add(repoFactory)
    }
    Pair(this, repoFactory)

    val sessionScope = registry.a()
    val sessionDefinition = xd0.a_2<CredentialsWriter>(
        sessionScope, CredentialsWriter::class, sessionKey,
        { scope, _ ->
            scope.c(CredentialStore::class, repoKey, null) as CredentialsWriter
        },
        xd0.d_2.Factory, emptyList()
    )
    val sessionMapping = xd0.b_2.a(sessionDefinition.b(), sessionKey, sessionScope)
    val sessionFactory = zd0.a_2(sessionDefinition)
    be0.a_2.f(this, sessionMapping, sessionFactory, false, 4, null)
    Pair(this, sessionFactory)

    val gatewayScope = registry.a()
    val gatewayDefinition = xd0.a_2<CredentialsSource>(
        gatewayScope, CredentialsSource::class, gatewayKey,
        { scope, _ ->
            scope.c(CredentialStore::class, repoKey, null) as CredentialsSource
        },
        xd0.d_2.Factory, emptyList()
    )
    val gatewayMapping = xd0.b_2.a(gatewayDefinition.b(), gatewayKey, gatewayScope)
    val gatewayFactory = zd0.a_2(gatewayDefinition)
    be0.a_2.f(this, gatewayMapping, gatewayFactory, false, 4, null)
    Pair(this, gatewayFactory)

    val serviceScope = registry.a()
    val serviceDefinition = xd0.a_2<AccessTokenSource>(
        serviceScope, AccessTokenSource::class, serviceKey,
        { scope, _ ->
            scope.c(CredentialStore::class, repoKey, null) as AccessTokenSource
        },
        xd0.d_2.Factory, emptyList()
    )
    val serviceMapping = xd0.b_2.a(serviceDefinition.b(), serviceKey, serviceScope)
    val serviceFactory = zd0.a_2(serviceDefinition)
    be0.a_2.f(this, serviceMapping, serviceFactory, false, 4, null)
    Pair(this, serviceFactory)

    val authServiceScope = registry.a()
    val authServiceDefinition = xd0.a_2<AuthService>(
        authServiceScope, AuthService::class, null,
        { scope, _ ->
            (scope.c(qe0.u_2::class, AppModule.sessionRetrofitQualifier, null) as qe0.u_2).b(AuthService::class.java)
        },
        xd0.d_2.Factory, emptyList()
    )
    val authServiceMapping = xd0.b_2.a(authServiceDefinition.b(), null, authServiceScope)
    val authServiceFactory = zd0.a_2(authServiceDefinition)
    be0.a_2.f(this, authServiceMapping, authServiceFactory, false, 4, null)
    Pair(this, authServiceFactory)

    val localDefinition = xd0.a_2<AuthLocalSource>(
        registry.a(), AuthLocalSource::class, null,
        { scope, _ ->
            val p = scope.c(SharedPreferences::class, AppPreferences.authPrefs, null) as SharedPreferences
            val storage = scope.c(SettingsStorage::class, AppModule.moshiKey, null) as SettingsStorage
            AuthLocalSource(p, storage)
        },
        xd0.d_2.Singleton, emptyList()
    )
    val localMapping = xd0.b_2.a(localDefinition.b(), null, registry.a())
    val localFactory = zd0.d_2(localDefinition)
    be0.a_2.f(this, localMapping, localFactory, false, 4, null)
    if (this.a()) {
        this.b().add(localFactory)
    }
    Pair(this, localFactory)

    val remoteScope = registry.a()
    val remoteDefinition = xd0.a_2<AuthRemoteSource>(
        remoteScope, AuthRemoteSource::class, null,
        { scope, _ ->
            AuthRemoteSource(scope.c(AuthService::class, null, null) as AuthService)
        },
        xd0.d_2.Factory, emptyList()
    )
    val remoteMapping = xd0.b_2.a(remoteDefinition.b(), null, remoteScope)
    val remoteFactory = zd0.a_2(remoteDefinition)
    be0.a_2.f(this, remoteMapping, remoteFactory, false, 4, null)
    Pair(this, remoteFactory)

    val controllerDefinition = xd0.a_2<AuthRepository>(
        registry.a(), AuthRepository::class, controllerKey,
        { scope, _ ->
            val appInfo = scope.c(AppInfo::class, ServiceKeys.settingsQualifier, null) as AppInfo
            // Every qualifier passed here must equal the one used at registration: repoKey,
            // settingsKey, and null for the local and remote sources. A mismatched key makes the
            // lookup fail instead of picking another instance.
            AuthRepository(
                appInfo = appInfo,
                legacyStore = scope.c(CredentialStore::class, repoKey, null) as CredentialStore,
                dataStore = scope.c(AuthDataStore::class, settingsKey, null) as AuthDataStore,
                localSource = scope.c(AuthLocalSource::class, null, null) as AuthLocalSource,
                remoteSource = scope.c(AuthRemoteSource::class, null, null) as AuthRemoteSource
            )
        },
        xd0.d_2.Singleton, emptyList()
    )
    val controllerMapping = xd0.b_2.a(controllerDefinition.b(), controllerKey, registry.a())
    val controllerFactory = zd0.d_2(controllerDefinition)
    be0.a_2.f(this, controllerMapping, controllerFactory, false, 4, null)
    // As with the credential store and local source, this singleton joins this.b() only when
    // this.a() is true.
    if (this.a()) {
        this.b().add(controllerFactory)
    }
    Pair(this, controllerFactory)
}
