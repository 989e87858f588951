/*
 * Registers the raffle sources and repository with Koin and provides a Moshi factory that chooses
 * a GenericFormInput subtype from the "__typename" field.
 */
package app.raffle2

import app.lifecycle.AppModule
import app.lifecycle.withType
import app.prefs.AppPreferences
import org.koin.core.module.Module
import com.squareup.moshi.JsonAdapter
import de.braletix.app.data.form.model.GenericFormInput
import org.koin.core.qualifier.TypeQualifier
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

// Resolves the concrete form input subtype from the "__typename" field.
fun getFormInputType(): JsonAdapter.Factory =
    PolymorphicJsonAdapterFactory.of(GenericFormInput::class.java, "__typename")
        .withType(GenericFormInput.CardSelectSingleInput::class)
        .withType(GenericFormInput.CardSelectMultipleInput::class)
        .withType(GenericFormInput.ListSelectSingleInput::class)
        .withType(GenericFormInput.ListSelectMultipleInput::class)
        .withType(GenericFormInput.ImageInput::class)
        .withType(GenericFormInput.ConsentInput::class)
        .withType(GenericFormInput.TextInput::class)

fun Module.defineRaffleModule() {
    // A single shared instance, so every consumer sees the same in-memory raffle state.
    single<RaffleLocalSource> {
        RaffleLocalSource(
            sharedPrefs = get(AppPreferences.getRafflePrefs()),
            moshi = get(AppModule.moshiKey),
        )
    }
    // A new remote source for each lookup, built on the session Apollo client.
    factory<RaffleRemoteSource> {
        RaffleRemoteSource(
            apollo = get(AppModule.sessionApolloQualifier),
        )
    }
    // Registered under raffleQualifier, so lookups must pass it; both arguments are resolved from
    // the container by the constructor's parameter types.
    factory<RaffleRepository>(raffleQualifier) {
        RaffleRepository(get(), get())
    }
}

val raffleQualifier = TypeQualifier(RaffleRepository::class)
