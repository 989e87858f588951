/*
 * Computes the progress bar segment for the current step, using the number of steps plus one extra
 * slot as the divisor. Example: with 4 steps and progressIndex 2 the divisor is 5, so start is 0.2
 * and end is 0.4.
 */
package app.mapping2

import app.inquiry.form.InquiryConfig
import app.inquiry.form.InquiryFormStepState
import app.inquiry2.InquiryProgress

class ProgressCalculator {

    fun computeProgress(config: InquiryConfig, stepState: InquiryFormStepState): InquiryProgress {
        val stepCount = config.steps.size.toFloat() + 1
        return InquiryProgress(
            start = (stepState.progressIndex - 1) / stepCount,
            end =  stepState.progressIndex / stepCount,
        )
    }
}
