/*
 * Removes the dashboard feed through the repository and always wraps the returned Boolean in
 * Result.Success.
 */
package app.onboarding

import app.core.result.Result
import app.data.content.ContentRepository

class ClearNewsfeedCacheUseCase(private val repository: ContentRepository) {
    fun clear(): Result<Boolean> = Result.Success(repository.removeDashboardFeed())
}
