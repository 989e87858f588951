/*
 * Events of the coupon detail screen: DismissEvent stands alone, every other event is an
 * ActionEvent subtype, and only LinkClick carries data, its url.
 */
package app.raldator

sealed class CouponDetailEvent {

    object DismissEvent : CouponDetailEvent()

    sealed class ActionEvent : CouponDetailEvent()

    object BackEvent : ActionEvent()

    data class LinkClick(val url: String) : ActionEvent()

    object RetryEvent: ActionEvent()

    object RefreshEvent: ActionEvent()

    object CloseEvent: ActionEvent()

    object ShareEvent: ActionEvent()

    object HelpEvent: ActionEvent()

    object ReloadEvent: ActionEvent()


}
