/*
 * Exception subclass that keeps a message and a causing exception.
 */
package app.error3

class ChainedException(msg : String, parent : java.lang.Exception) : Exception(msg, parent)
