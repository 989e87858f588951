/*
 * Builds the NavDirections the loyalty screen navigates with, through factory functions in the
 * companion. Actions without arguments are ActionOnlyNavDirections holding just an action id; the
 * rest are private data classes that pack their fields into a Bundle under fixed key names when
 * arguments is read.
 */
package loyalty2

import android.os.Bundle
import android.os.Parcelable
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import java.io.Serializable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class LoyaltyNavDirections {
    private data class ActionLoyaltyToCouponDetail(
        val couponId: String,
    ) : NavDirections {
        override val actionId: Int = IdRes.actionLoyaltyToCouponDetail

        override val arguments: Bundle
            get() = Bundle().apply {
                putString("couponId", this@ActionLoyaltyToCouponDetail.couponId)
            }
    }

    private data class ActionLoyaltyToHowItWorks(
        val intention: HowItWorksIntention,
    ) : NavDirections {
        override val actionId: Int = IdRes.actionLoyaltyToHowItWorks

        override val arguments: Bundle
            get() = Bundle().apply {
                // The type check happens when arguments is read, not when the direction is built,
                // so an intention type that is neither Parcelable nor Serializable only fails at
                // that point with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(HowItWorksIntention::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    putParcelable("intention", this@ActionLoyaltyToHowItWorks.intention as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(HowItWorksIntention::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    putSerializable("intention", this@ActionLoyaltyToHowItWorks.intention as Serializable)
                } else {
                    throw UnsupportedOperationException(HowItWorksIntention::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    private data class ActionLoyaltyToIxreRel(
        val deepLinkIntention: String? = null,
        val couponId: String? = null,
        val intention: ParticipatingStoreIntention? = null,
    ) : NavDirections {
        override val actionId: Int = IdRes.actionLoyaltyToIxreRel

        override val arguments: Bundle
            get() = Bundle().apply {
                // putString stores null values too, so deepLinkIntention and couponId are always
                // present as keys, holding null when not supplied.
                putString("deepLinkIntention", this@ActionLoyaltyToIxreRel.deepLinkIntention)
                putString("couponId", this@ActionLoyaltyToIxreRel.couponId)
                // Unlike the how-it-works action there is no else branch: if the intention type
                // were neither Parcelable nor Serializable, the intention key would simply be left
                // out.
                if (Parcelable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    putParcelable("intention", this@ActionLoyaltyToIxreRel.intention as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    putSerializable("intention", this@ActionLoyaltyToIxreRel.intention as Serializable?)
                }
            }
    }

    companion object {
        /**
         * ActionOnlyNavDirections carries only the action id and an empty argument Bundle.
         */
        fun actionLoyaltyToCardOverview(): NavDirections = ActionOnlyNavDirections(IdRes.actionLoyaltyToCardOverview)

        fun actionLoyaltyToCouponDetail(couponId: String): NavDirections =
                ActionLoyaltyToCouponDetail(couponId)

        fun actionLoyaltyToDashboard(): NavDirections = ActionOnlyNavDirections(IdRes.actionLoyaltyToDashboard)

        fun actionLoyaltyToHowItWorks(intention: HowItWorksIntention): NavDirections =
                ActionLoyaltyToHowItWorks(intention)

        /**
         * All three arguments default to null, so calling this with none navigates with
         * null-valued keys in the Bundle.
         */
        fun actionLoyaltyToIxreRel(
            deepLinkIntention: String? = null,
            couponId: String? = null,
            intention: ParticipatingStoreIntention? = null,
        ): NavDirections = ActionLoyaltyToIxreRel(deepLinkIntention, couponId,
                intention)
    }
}
