/*
 * Builds the database on the first call and returns that same instance on every later call.
 */
@file:JvmName("CaldalinDatabaseProvider")

package app.database2

import android.content.Context
import app.dbutil.DatabaseFactory
import caldalin.android.sdk.data.CaldalinDatabase

private lateinit var INSTANCE: CaldalinDatabase

fun getDatabase(context: Context): CaldalinDatabase {
    synchronized(CaldalinDatabase::class.java) {
        // The check and build share one lock on the database class, so concurrent first calls
        // create only one instance.
        if (!::INSTANCE.isInitialized) {
            INSTANCE = DatabaseFactory
                .build(
                    context,
                    "caldalin-db",
                    CaldalinDatabase::class.java,
                )
        }
    }
    return INSTANCE
}
