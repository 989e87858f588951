/*
 * Exception subclass carrying just a message, caught by its type.
 */
package app.error3

class ParseException(msg: String) : Exception(msg)
