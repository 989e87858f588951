/*
 * Stores content feedback in the local database through ContentFeedbackDao and converts between
 * ContentFeedbackData and the DAO's entity with ContentFeedbackEntityMapper. Each DAO call is
 * wrapped in resultOf, so callers get a Result2.
 */
package app.data.feedback

import app.core.result.Result as Result2
import app.extensions.resultOf
import app.extensions.resultOf as resultOfOrElse
import app.feedback.data.ContentFeedbackDao
import app.feedback.mapper.ContentFeedbackEntityMapper
import de.braletix.app.data.feedback.FeedbackFailure
import de.braletix.app.data.feedback.model.ContentFeedbackData

public class FeedbackLocalSource(
  private val dao: ContentFeedbackDao,
  private val mapFeedback: ContentFeedbackEntityMapper,
) {
  public suspend fun add(data: ContentFeedbackData): Result2<Unit> = resultOf {
    dao.insert(mapFeedback.toEntity(data))
  }

  public suspend fun deleteAll(): Result2<Unit> = resultOf {
    dao.clearAll()
  }

  /**
   * resultOfOrElse is resultOf under another alias; its second lambda supplies the
   * NoContentFeedback error, and map converts only a found entity to data.
   */
  public suspend fun getContentFeedback(contentId: String): Result2<ContentFeedbackData> =
    resultOfOrElse({ dao.findByContentId(contentId) }, { Result2.Error(FeedbackFailure.NoContentFeedback) })
      .map { mapFeedback.toData(it) }
}
