/*
 * Sends feedback to the GraphQL backend as Apollo mutations and keeps content feedback in a local
 * queue. Each mutation method starts from newBuilder, attaches the FeedbackFailure that reports
 * its failure, runs the mutation in mutate and reduces the outcome to Result2<Unit> with asUnit.
 * Content feedback is not sent here: enqueueContentFeedback maps it into a queue entry, and
 * flushQueue hands back the result of the queue's clear.
 */
package app.data.feedback

import app.core.result.Result as Result2
import app.extensions.asUnit
import app.feedback.mapper.ContentFeedbackQueueMapper
import app.feedback.queue.ContentFeedbackQueue
import app.feedback3.CloseFeedbackRequestMutation
import app.feedback3.SendCallFeedbackMutation
import app.feedback3.SendThreadFeedbackMutation
import app.network.graphql.newBuilder
import com.apollographql.apollo.ApolloClient
import de.braletix.app.data.feedback.FeedbackFailure
import de.braletix.app.data.feedback.model.ContentFeedbackData
import com.apollographql.apollo.api.Input

public class FeedbackRemoteSource(
  private val apollo: ApolloClient,
  private val mapContentFeedback: ContentFeedbackQueueMapper,
  private val queue: ContentFeedbackQueue,
) {
  public suspend fun flushQueue(): Result2<Unit> = queue.clear()

  /**
   * A failure here is reported as CloseFeedbackRequest, and asUnit drops any response data, so
   * callers only see success or that failure.
   */
  public suspend fun closeFeedbackRequest(feedbackRequestId: String): Result2<Unit> =
    newBuilder()
      .setFailureProvider { FeedbackFailure.CloseFeedbackRequest }
      .mutate {
        val mutation = CloseFeedbackRequestMutation(feedbackRequestId)
        apollo.mutate(mutation)
      }
      .asUnit()

  /**
   * rating and videoQuality may be null and go through Input.c.b, while callId is passed as is.
   */
  public suspend fun sendCallFeedback(
    callId: String,
    rating: Int?,
    videoQuality: Int?,
  ): Result2<Unit> =
    newBuilder()
      .setFailureProvider { FeedbackFailure.CallFeedback }
      .mutate {
        // Named arguments keep the two nullable Int fields from being swapped, while callId stays
        // required.
        val mutation = SendCallFeedbackMutation(
          rating = Input.fromNullable(rating),
          videoQuality = Input.fromNullable(videoQuality),
          callId = callId,
        )
        apollo.mutate(mutation)
      }
      .asUnit()

  /**
   * The mapper turns the data into the queue's entry type, and the Result2 from queue.add is
   * returned unchanged.
   */
  public suspend fun enqueueContentFeedback(data: ContentFeedbackData): Result2<Unit> =
    queue.add(mapContentFeedback.toQueueEntry(data))

  /**
   * rating and replyTime may be null and go through Input.c.b, while threadId is passed as is.
   */
  public suspend fun sendThreadFeedback(
    threadId: String,
    rating: Int?,
    replyTime: Int?,
  ): Result2<Unit> =
    newBuilder()
      .setFailureProvider { FeedbackFailure.ThreadFeedback }
      .mutate {
        // Same shape as the call mutation, with ThreadFeedback as the reported failure and
        // replyTime in place of videoQuality.
        val mutation = SendThreadFeedbackMutation(
          rating = Input.fromNullable(rating),
          replyTime = Input.fromNullable(replyTime),
          threadId = threadId,
        )
        apollo.mutate(mutation)
      }
      .asUnit()
}
