/*
 * Defines the closed set of row models for a coupon list. Two of them hold a listener and expose
 * click(), which forwards the tap to that listener so the row itself stays a plain data holder.
 */
package app.coupons2

import de.braletix.app.style.ui.hint.HintView
import app.text.TextWrapper

sealed class CouponListItem {
    /**
     * Because listener is a constructor property, it takes part in this data class's equals and
     * hashCode.
     */
    data class CouponItemModel(
        val id: String,
        val title: String,
        val subtitle: String?,
        val imageUrl: String?,
        val imageTitle: String?,
        val isNew: Boolean,
        val validUntilText: TextWrapper,
        val validUntilColor: Int,
        val listener: CouponItemListener
    ) : CouponListItem() {
        /**
         * Passes the item itself, so the listener learns which coupon was tapped.
         */
        fun click() = listener.onCouponClick(this)

        interface CouponItemListener {
            fun onCouponClick(item: CouponItemModel)
        }
    }

    data class NoCouponsItemModel(val shouldShowNoCouponMessage: Boolean) : CouponListItem()
    data class AddCouponItemModel(val listener: AddCouponListener) : CouponListItem() {
        fun click() = listener.onClick()

        interface AddCouponListener {
            fun onClick()
        }
    }

    data class CouponHintItemModel(val data: HintView.HintData) : CouponListItem()

    companion object
}
