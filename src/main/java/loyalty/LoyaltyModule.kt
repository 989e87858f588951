/*
 * Registers the loyalty feature with Koin: a repository that combines a date formatter, a local
 * source and a remote source, three mappers, one Room database exposing its DAO, and the two
 * sources that feed the repository.
 */
package loyalty

import app.lifecycle.AppModule.sessionApolloQualifier
import de.braletix.app.data.loyalty.db.LoyaltyDatabase
import app.di15.ServiceKeys
import androidx.room.Room
import app.loyalty.mapping2.CouponMapper
import app.loyalty.mapping2.CustomerCardMapper
import app.loyalty.mapping2.InfoBoxMapper
import app.database.migrations2.DatabaseMigrations
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import app.prefs.loyaltyPrefs
import app.time.DateFormatter

/**
 * LoyaltyRepository is bound under this qualifier, so callers must pass it to resolve the
 * repository.
 */
val qualifier = TypeQualifier(LoyaltyRepository::class)

fun Module.loyaltyModule() {
  factory(qualifier = qualifier) {
    LoyaltyRepository(
      dateTimeMapper = get(DateFormatter::class, ServiceKeys.dateFormatterQualifier),
      local = get(),
      remote = get()
    )
  }

  factory { CouponMapper(get()) }

  factory { InfoBoxMapper() }

  factory { CustomerCardMapper() }

  // A single database instance is built, upgraded through migrations 1 to 8 in order, and only its
  // DAO is bound.
  single {
    Room.databaseBuilder(
      androidContext().applicationContext, LoyaltyDatabase::class.java,
      "db-loyalty"
    )
      .addMigrations(
        DatabaseMigrations.migration1To2, DatabaseMigrations.migration2To3,
        DatabaseMigrations.migration3To4, DatabaseMigrations.migration4To5,
        DatabaseMigrations.migration5To6, DatabaseMigrations.migration6To7,
        DatabaseMigrations.migration7To8
      )
      .build()
      .loyaltyDao()
  }
  // The second argument resolves the binding qualified by loyaltyPrefs.
  single {
    LoyaltyLocalSource(
      get(), get(loyaltyPrefs), get(), get()
    )
  }
  // Each resolution builds a new remote source on the Apollo client bound under
  // sessionApolloQualifier.
  factory {
    LoyaltyRemoteSource(
      get(sessionApolloQualifier)
    )
  }
}
