package app.inquiry

import androidx.compose.runtime.Composable
import app.bottomsheet.InquiryFormScreen

/**
 * Provide composable lambda singletons for the inquiry screens.
 */
internal object InquiryComposableSingletons {
    /**
     * Composable lambda instance showing the inquiry form screen
     */
    val composableLambda: @Composable () -> Unit = {
        InquiryFormScreen()
    }
}
