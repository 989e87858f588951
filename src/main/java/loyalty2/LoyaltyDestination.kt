/*
 * Defines the closed set of places the loyalty screen can send the user to, each a Parcelable so
 * it can travel in a Bundle or Parcel. Stateless cases are singletons that write one placeholder
 * int and, when read, consume that int and hand back the same instance. Cases with a field write
 * just that field, a String or a nested Parcelable, and their creators turn a null read into a
 * NullPointerException naming the field. Each creator must read exactly what its writeToParcel
 * wrote, in the same order, or later reads from a shared parcel are misaligned.
 */
package loyalty2

import android.os.Parcel
import android.os.Parcelable
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention

/**
 * Being sealed, every subclass sits in this file, so a when over a destination can be exhaustive
 * without an else branch.
 */
sealed class LoyaltyDestination : Parcelable {
    object CardOverview : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The singleton has no state; this placeholder int is what createFromParcel below
            // reads and discards.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CardOverview> {
            override fun createFromParcel(parcel: Parcel) : CardOverview {
                parcel.readInt()
                // Returning the existing instance keeps identity, so == and when-matching against
                // CardOverview still work after a round trip.
                return CardOverview
            }

            override fun newArray(size: Int): Array<CardOverview?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class HowItWorks(val intention: HowItWorksIntention) : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the intention's class name before its data, which lets the
            // reader find the right creator through the class loader passed below.
            parcel.writeParcelable(intention, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HowItWorks> {
                override fun createFromParcel(parcel: Parcel) : HowItWorks {
                    // A null read, as when null was written, is turned into a NullPointerException
                    // so the non-null intention property never holds null.
                    return HowItWorks(parcel.readParcelable(HowItWorks::class.java.classLoader) ?: throw
                    NullPointerException("intention"))
                }

                override fun newArray(size: Int): Array<HowItWorks?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    data class Link(val url: String) : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the string is written; url is non-null by type, so the reader's null check
            // below fires only if the parcel holds a null string at this position.
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Link> {
                override fun createFromParcel(parcel: Parcel) : Link {
                    return Link(parcel.readString() ?: throw
                    NullPointerException("url"))
                }

                override fun newArray(size: Int): Array<Link?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    object Onboarding : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Onboarding> {
            override fun createFromParcel(parcel: Parcel) : Onboarding {
                // Same placeholder read as CardOverview: it consumes the int written by
                // writeToParcel.
                parcel.readInt()
                return Onboarding
            }

            override fun newArray(size: Int): Array<Onboarding?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class CouponDetail(val couponId: String) : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(couponId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CouponDetail> {
                override fun createFromParcel(parcel: Parcel) : CouponDetail {
                    // Mirrors Link: a null string becomes a NullPointerException naming couponId.
                    return CouponDetail(parcel.readString() ?: throw
                    NullPointerException("couponId"))
                }

                override fun newArray(size: Int): Array<CouponDetail?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    object Settings : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings> {
            override fun createFromParcel(parcel: Parcel) : Settings {
                parcel.readInt()
                return Settings
            }

            override fun newArray(size: Int): Array<Settings?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class IxreRel(val intention: ParticipatingStoreIntention) : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(intention, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IxreRel> {
                override fun createFromParcel(parcel: Parcel) : IxreRel {
                    // Resolves the nested intention with this class's class loader; a null result
                    // throws rather than building IxreRel with a null intention.
                    return IxreRel(parcel.readParcelable(IxreRel::class.java.classLoader) ?: throw
                    NullPointerException("intention"))
                }

                override fun newArray(size: Int): Array<IxreRel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    object Coupons : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Coupons> {
            override fun createFromParcel(parcel: Parcel) : Coupons {
                parcel.readInt()
                return Coupons
            }

            override fun newArray(size: Int): Array<Coupons?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Dashboard : LoyaltyDestination() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Dashboard> {
            override fun createFromParcel(parcel: Parcel) : Dashboard {
                parcel.readInt()
                return Dashboard
            }

            override fun newArray(size: Int): Array<Dashboard?> {
                return arrayOfNulls(size)
            }
        }
    }
    object Back : LoyaltyDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Back> {
            // also runs the readInt for its side effect and then returns Back itself, the
            // expression form of the other singletons' creators.
            override fun createFromParcel(parcel: Parcel): Back = Back.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Back?> = arrayOfNulls(size)
        }
    }
    /**
     * The loyalty feature is switched off: the screen leaves for the discover page.
     */
    object FeatureDisabled : LoyaltyDestination() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<FeatureDisabled> {
            // Same pattern as Back: consume the placeholder int, return the singleton.
            override fun createFromParcel(parcel: Parcel): FeatureDisabled = FeatureDisabled.also { parcel.readInt() }

            override fun newArray(size: Int): Array<FeatureDisabled?> = arrayOfNulls(size)
        }
    }
}
