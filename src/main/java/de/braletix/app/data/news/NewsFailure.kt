/*
 * Declares the news failure type, whose only case is GetNews.
 */
package de.braletix.app.data.news

import app.core.result.Failure

sealed class NewsFailure : Failure() {

    // Get News
    object GetNews : NewsFailure()
}
