package tracking

/**
 * The conversions that a sent inquiry reports to the conversion tracker. The event tokens come
 * from the tracker's dashboard; like the app token in AnalyticsModule they are placeholders here.
 */
object ConversionEvents {
    fun callConversion() = UpdateCallback("CALL_INQUIRY_CONVERSION_TOKEN_PLACEHOLDER")

    fun formConversion() = UpdateCallback("FORM_INQUIRY_CONVERSION_TOKEN_PLACEHOLDER")

    fun signUp() = UpdateCallback("SIGN_UP_CONVERSION_TOKEN_PLACEHOLDER")
}
