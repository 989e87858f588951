/*
 * Gives store ids their own type, backed by a single String.
 */
package store

@JvmInline
value class StoreId(val id : String)
