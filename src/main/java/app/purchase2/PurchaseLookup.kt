package app.purchase2

import app.graphql.GetPurchasesQuery
import app.lifecycle.AppModule
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Converts purchases to and from JSON with the [Moshi] instance bound under
 * the [AppModule.moshiKey] qualifier.
 */
class PurchaseLookup : KoinComponent {
    private fun store(): JsonAdapter<GetPurchasesQuery.PurchaseGroup>? {
        // Resolved lazily on each call to store(), so a missing Moshi binding shows up only when a
        // purchase is first parsed or serialized.
        val moshi: Moshi by inject(AppModule.moshiKey)
        return moshi.adapter(GetPurchasesQuery.PurchaseGroup::class.java)
    }

    /** Parses [purchase] from JSON, or null if it cannot be read. */
    fun findPurchase(purchase: String): GetPurchasesQuery.PurchaseGroup? = store()?.fromJson(purchase)

    /** The JSON form of [purchase], or an empty string if none is produced. */
    fun purchaseToken(purchase: GetPurchasesQuery.PurchaseGroup): String = store()?.toJson(purchase).orEmpty()
}
