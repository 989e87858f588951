/*
 * Exception subclass whose only content is the given string.
 */
package app.error3

class StringException(str: String) : Exception(str)
