package app.format

import app.company.GetUserQuery

/** Builds a display label from the user's first and last name. */
fun GetUserQuery.User.toLabel(): String {
  // Names are joined by one space, even when either is empty.
  return "$firstName $lastName"
}
