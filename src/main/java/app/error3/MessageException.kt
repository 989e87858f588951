/*
 * Exception subclass that holds a message and nothing else.
 */
package app.error3

class MessageException(msg: String) : Exception(msg)
