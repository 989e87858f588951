/*
 * Lists the two failures a content feedback queue run can report.
 */
package de.braletix.app.data.feedback.queue

import app.core.result.Failure

sealed class ContentFeedbackQueueFailure : Failure() {
  object ProcessInOrder : ContentFeedbackQueueFailure()
  object AlreadyRunning : ContentFeedbackQueueFailure()
}
