package app.promotion.cards

/**
 * Only UrlOpenAction carries data; the others are stateless singletons. Nothing emits Profile.
 */
sealed class InfoAction {
  data class UrlOpenAction(val url: String) : InfoAction()

  object EmployeeCardFound : InfoAction()

  object ShowStatusInfoAction : InfoAction()

  object Profile : InfoAction()
}
