package de.braletix.app.data.feedback.queue.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import de.braletix.app.data.graphql.type.Verdict

/**
 * Default id 0 lets Room generate the key on insert.
 */
@Keep
@Entity
data class ContentFeedbackQueueEntry(
  @PrimaryKey(autoGenerate = true) val id: Int = 0,
  val contentId: String,
  val rating: Verdict,
  var tryCount: Int
)
