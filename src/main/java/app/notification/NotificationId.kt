package app.notification

/**
 * Type-safe identifier of a notification, represented as a plain `String` at runtime.
 */
@JvmInline
value class NotificationId(val value: String)
