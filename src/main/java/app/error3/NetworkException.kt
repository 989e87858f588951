/*
 * Plain Exception subclass with a message, distinguishable by type.
 */
package app.error3

class NetworkException(msg: String) : Exception(msg)
