/*
 * Failure cases for content search, popular search terms and suggestions, each one a singleton.
 */
package de.braletix.app.data.search

import app.core.result.Failure

sealed class SearchFailure : Failure() {
  object ContentSearch : SearchFailure()
  object PopularContentSearchTerms : SearchFailure()
  object Suggestions : SearchFailure()
}
