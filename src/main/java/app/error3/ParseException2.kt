package app.error3

/**
 * Carries only a message; no cause is attached.
 */
class ParseException2(msg: String) : Exception(msg)
