/*
 * Exception subclass carrying only a message, catchable by its type.
 */
package app.error3

class ConfigException(msg: String) : Exception(msg)
