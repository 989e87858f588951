/*
 * Models the user actions of a promotion activation screen as a closed set that can be written to
 * and restored from an Android Parcel. Variants carrying text write that one string. Variants
 * without data are singletons that write a single int marker and return the same instance when
 * read, so identity and `when` checks still match after restoring. Each writeToParcel is paired
 * with a CREATOR that reads the same values in the same order.
 */
package promotion.activation

import android.os.Parcel
import android.os.Parcelable

sealed class PromotionActivationAction : Parcelable {
    data class SubmitQrCode(val code: String) : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
        }

        /**
         * Because the companion object is named CREATOR, Kotlin exposes it as the static CREATOR
         * field that Parcelable restoration looks up on the class.
         */
        companion object CREATOR : Parcelable.Creator<SubmitQrCode> {
            /**
             * The code is read back with a non-null assertion, so a parcel holding null at this
             * position throws instead of building a SubmitQrCode.
             */
            override fun createFromParcel(`in`: Parcel) = SubmitQrCode(`in`.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SubmitQrCode>(size)
        }
    }

    data class SubmitCouponCode(val code: String) : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(code)
        }

        companion object CREATOR : Parcelable.Creator<SubmitCouponCode> {
            override fun createFromParcel(`in`: Parcel) = SubmitCouponCode(`in`.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SubmitCouponCode>(size)
        }
    }

    object Continue : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The creator must read exactly this one int back, so that any values written after it
            // in the same parcel stay aligned.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Continue> = object : Parcelable.Creator<Continue> {
            override fun createFromParcel(`in`: Parcel): Continue {
                // Consume the marker written by writeToParcel
                `in`.readInt()
                return Continue
            }

            override fun newArray(size: Int) = arrayOfNulls<Continue>(size)
        }
    }

    object Retry : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Retry> = object : Parcelable.Creator<Retry> {
            override fun createFromParcel(`in`: Parcel): Retry {
                `in`.readInt()
                // Returning the existing object instead of a new instance keeps Retry a single
                // instance after restoring.
                return Retry
            }

            override fun newArray(size: Int) = arrayOfNulls<Retry>(size)
        }
    }

    object Dismiss : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Dismiss> = object : Parcelable.Creator<Dismiss> {
            override fun createFromParcel(`in`: Parcel): Dismiss {
                `in`.readInt()
                return Dismiss
            }

            override fun newArray(size: Int) = arrayOfNulls<Dismiss>(size)
        }
    }

    data class Link(val url: String) : PromotionActivationAction() {
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<Link> {
            /**
             * As with the code variants, a null string at this position throws instead of yielding
             * a Link.
             */
            override fun createFromParcel(`in`: Parcel) = Link(`in`.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<Link>(size)
        }
    }
}
