/*
 * Reports an empty feedback queue when the DAO's row count is zero.
 */
package app.feedback2

public suspend fun ContentFeedbackQueueDao.isEmpty(): Boolean {
    return this.getCount() == 0
}
