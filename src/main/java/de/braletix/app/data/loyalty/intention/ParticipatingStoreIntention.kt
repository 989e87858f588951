/*
 * Models a parcelable choice between one coupon by id and the StoreAll or StoreNone cases.
 */
package de.braletix.app.data.loyalty.intention

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates each case's Parcelable code, so instances can travel in a Bundle or Intent.
 */
@Keep
sealed class ParticipatingStoreIntention : Parcelable {

    @Parcelize
    data class Coupon(val couponId: String) : ParticipatingStoreIntention()

    @Parcelize
    object StoreAll : ParticipatingStoreIntention()

    @Parcelize
    object StoreNone : ParticipatingStoreIntention()
}
