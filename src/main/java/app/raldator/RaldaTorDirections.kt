/*
 * Builds the three navigation actions that leave coupon detail, each as a NavDirections whose
 * concrete class stays private to the companion. Every action carries a fixed actionId from IdRes
 * and builds a fresh Bundle from its fields on each read of arguments. Equality and hashing use
 * the same fields, so two actions built with equal arguments compare equal.
 */
package app.raldator

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import de.braletix.app.data.loyalty.intention.ParticipatingStoreIntention
import de.braletix.app.loyalty.howitworks.HowItWorksIntention
import java.io.Serializable
import loyalty2.IdRes

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
public class RaldaTorDirections private constructor() {
  public companion object {
    public fun couponConditions(couponId: String): NavDirections =
        Companion.ToCouponConditionsAction(couponId)

    public fun howItWorks(intention: HowItWorksIntention): NavDirections =
        Companion.ToHowItWorksAction(intention)

    /**
     * All parameters default to null, so ixreRel() gives an action whose string keys map to null.
     */
    public fun ixreRel(
      deepLinkIntention: String? = null,
      couponId: String? = null,
      intention: ParticipatingStoreIntention? = null
    ): NavDirections =
        Companion.ToIxreRelAction(deepLinkIntention, couponId,
        intention)
  
    private class ToIxreRelAction(
      private val deepLinkIntention: String? = null,
      private val couponId: String? = null,
      private val intention: ParticipatingStoreIntention? = null
    ) : NavDirections {
      public override val actionId: Int = IdRes.actionCouponDetailToIxreRel
  
      // A new Bundle is built on each access, so changing a returned bundle leaves the action
      // untouched.
      public override val arguments: Bundle
        get() {
          val _bundle = Bundle()
          _bundle.putString("deepLinkIntention", this.deepLinkIntention)
          _bundle.putString("couponId", this.couponId)
          // The type test runs on a fixed class, so it takes the same branch every time;
          // Parcelable wins when both apply, and a type that is neither leaves intention out of
          // the bundle.
          if (Parcelable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java)) {
            _bundle.putParcelable("intention", this.intention as Parcelable?)
          } else if (Serializable::class.java.isAssignableFrom(ParticipatingStoreIntention::class.java)) {
            _bundle.putSerializable("intention", this.intention as Serializable?)
          }
          return _bundle
        }
  
      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so actions of different kinds never compare equal even
        // when their fields match.
        if (other == null || this::class != other::class) return false
  
        other as ToIxreRelAction
  
        if (deepLinkIntention != other.deepLinkIntention) return false
        if (couponId != other.couponId) return false
        if (intention != other.intention) return false
  
        return true
      }
  
      public override fun hashCode(): Int {
        // Combines the three hashes with factor 31, each null field adding 0; with all three null
        // the result is 0.
        var result = deepLinkIntention?.hashCode() ?: 0
        result = 31 * result + (couponId?.hashCode() ?: 0)
        result = 31 * result + (intention?.hashCode() ?: 0)
        return result
      }
  
      public override fun toString(): String {
        return "ActionCouponDetailToIxreRel(deepLinkIntention=$deepLinkIntention, couponId=$couponId, intention=$intention)"
      }
    }
  
    private class ToCouponConditionsAction(
      private val couponId: String
    ) : NavDirections {
      public override val actionId: Int = IdRes.actionCouponDetailToCouponConditions
  
      public override val arguments: Bundle
        get() {
          val _bundle = Bundle()
          _bundle.putString("couponId", this.couponId)
          return _bundle
        }
  
      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
  
        other as ToCouponConditionsAction
  
        if (couponId != other.couponId) return false
  
        return true
      }
  
      public override fun hashCode(): Int {
        // Matches equals, which also compares only couponId.
        return couponId.hashCode()
      }
  
      public override fun toString(): String {
        return "ActionCouponDetailToCouponConditions(couponId=$couponId)"
      }
    }
  
    private class ToHowItWorksAction(
      private val intention: HowItWorksIntention
    ) : NavDirections {
      public override val actionId: Int = IdRes.actionCouponDetailToHowItWorks
  
      public override val arguments: Bundle
        get() {
          val _bundle = Bundle()
          // Unlike ToIxreRelAction, a type that is neither Parcelable nor Serializable throws
          // here, when arguments is read rather than when the action is built.
          if (Parcelable::class.java.isAssignableFrom(HowItWorksIntention::class.java)) {
            _bundle.putParcelable("intention", this.intention as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(HowItWorksIntention::class.java)) {
            _bundle.putSerializable("intention", this.intention as Serializable)
          } else {
            throw UnsupportedOperationException(HowItWorksIntention::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
          }
          return _bundle
        }
  
      public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
  
        other as ToHowItWorksAction
  
        if (intention != other.intention) return false
  
        return true
      }
  
      public override fun hashCode(): Int {
        return intention.hashCode()
      }
  
      public override fun toString(): String {
        return "ActionCouponDetailToHowItWorks(intention=$intention)"
      }
    }
  }
}
