/*
 * Message-only Exception subclass that callers can catch by type.
 */
package app.error3

class InvalidInputException(msg: String) : Exception(msg)
