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
import prefs.loyaltyPrefs
import app.time.DateFormatter

val qualifier = TypeQualifier(LoyaltyRepository::class)

fun Module.loyaltyModule() {
  // Bound under a type qualifier, so lookups without it won't resolve this repository.
  factory(qualifier = qualifier) {
    LoyaltyRepository(
      dateFormatter = get(DateFormatter::class, ServiceKeys.sessionQualifier),
      localSource = get(),
      remoteSource = get()
    )
  }

  factory { CouponMapper(get()) }

  factory { InfoBoxMapper() }

  factory { CustomerCardMapper() }

  // Only the DAO is registered, built once. The migrations must chain every schema version up to
  // the current one; with no destructive fallback set, Room throws on open if an installed version
  // has no path.
  single {
    Room.databaseBuilder(
      androidContext().applicationContext, LoyaltyDatabase::class.java,
      "db-loyalty"
    )
      .addMigrations(
        DatabaseMigrations.MIGRATION_1_2, DatabaseMigrations.MIGRATION_2_3,
        DatabaseMigrations.MIGRATION_3_4, DatabaseMigrations.MIGRATION_4_5,
        DatabaseMigrations.MIGRATION_5_6, DatabaseMigrations.MIGRATION_6_7,
        DatabaseMigrations.MIGRATION_7_8
      )
      .build()
      .loyaltyDao()
  }
  single {
    LoyaltyLocalSource(
      get(), get(loyaltyPrefs), get(), get()
    )
  }
  factory {
    LoyaltyRemoteSource(
      get(sessionApolloQualifier)
    )
  }
}
