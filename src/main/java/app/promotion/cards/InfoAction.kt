package app.promotion.cards

/**
 * Only Link carries data; Retry, Dismiss and Close are stateless singletons.
 */
sealed class InfoAction {
  data class Link(val url: String) : InfoAction()

  object Retry : InfoAction()

  object Dismiss : InfoAction()

  object Close : InfoAction()
}
