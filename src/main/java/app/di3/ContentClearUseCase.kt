/*
 * Clears the dashboard feed held by the content repository and returns nothing.
 */
package app.di3

import app.data.content.ContentRepository

internal class ContentClearUseCase(
    private val repository: ContentRepository,
) {
    fun clearContent() {
        repository.clearDashboardFeed()
    }
}
