/*
 * Parcelable settings for a feedback dialog: an optional request id, the thread or call it
 * concerns, and string resource ids for the rating titles, where the secondary title is optional.
 */
package de.braletix.app.shared.feedback.model

import android.os.Parcelable
import androidx.annotation.Keep
import app.dialog.ShowableFragment
import feedback.dialog.FeedbackDialogFragment
import kotlinx.parcelize.Parcelize
import resources.R

@Parcelize
@Keep
data class FeedbackDialogData(
    val feedbackRequestId: String?,
    val type: FeedbackDialogData.FeedbackType,
    val primaryFeedbackRatingTitle: Int = R.string.feedback_primary_rating_title,
    val secondaryFeedbackRatingTitle: Int? = null,
) : ShowableFragment<FeedbackDialogFragment>, Parcelable {

  /**
   * Each subtype carries the id of the thread or call being rated.
   */
  @Keep
  sealed class FeedbackType : Parcelable {
    @Keep
    @Parcelize
    data class Thread(val threadId: String) : FeedbackType()

    @Keep
    @Parcelize
    data class Call(val callId: String) : FeedbackType()
  }

  /**
   * Returns true for every instance.
   */
  override fun getShow(): Boolean = true
}
