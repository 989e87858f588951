/*
 * Closed set of feedback failure cases, each a singleton object extending the shared Failure type.
 */
package de.braletix.app.data.feedback

import app.core.result.Failure

sealed class FeedbackFailure : Failure() {

    object CloseFeedbackRequest : FeedbackFailure()
    object NoContentFeedback : FeedbackFailure()
    object ThreadFeedback : FeedbackFailure()
    object CallFeedback : FeedbackFailure()

}
