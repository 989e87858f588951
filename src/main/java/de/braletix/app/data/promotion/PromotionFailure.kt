/*
 * Two singleton failure cases under a sealed promotion failure type.
 */
package de.braletix.app.data.promotion

import app.core.result.Failure

sealed class PromotionFailure : Failure() {
    object SendLegacyLoyaltyCardInfo : PromotionFailure()
    object SendActivationCode : PromotionFailure()
}
