/*
 * Hand-written Parcelable intentions for opening the how-it-works flow: a coupon carries its id as
 * one string, while closing writes a single int that its creator reads back and ignores before
 * returning the shared singleton.
 */
package de.braletix.app.loyalty.howitworks

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
sealed class HowItWorksIntention : Parcelable {

    data class Coupon(
        val couponId: String
    ) : HowItWorksIntention() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(this.couponId)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon> {
                override fun createFromParcel(parcel: Parcel): Coupon {
                    // The non-null assertion holds because couponId is non-null, so writeToParcel
                    // never writes a null string here.
                    return Coupon(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Coupon?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    object Close : HowItWorksIntention() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Close> = object : Parcelable.Creator<Close> {
            override fun createFromParcel(parcel: Parcel): Close {
                // Consumes the int written by writeToParcel so the read position stays matched
                // with what was written.
                parcel.readInt()
                return Close
            }

            override fun newArray(size: Int): Array<Close?> {
                return arrayOfNulls(size)
            }
        }
    }
}
