/*
 * Keeps typed values in memory under keys that equal only themselves, with optional time-based
 * expiry that is checked only when a value is read. Both maps are guarded by the lock on values
 * and always change together, so an entry exists in both or in neither.
 */
package app.cache

import kotlin.reflect.KClass

class Cache {

    private val values: MutableMap<Key<*>, Value<*>> = mutableMapOf()
    /**
     * Holds the time each entry was stored, not its deadline, or NO_EXPIRATION when the value
     * never expires.
     */
    private val expirations: MutableMap<Key<*>, Long> = mutableMapOf()

    @Suppress("UNCHECKED_CAST")
    operator fun <T : Any> get(key: Key<T>): T? {
        synchronized(values) {
            // A stale entry is removed here, so expired values stay in memory until someone reads
            // them.
            if (isFresh(key)) {
                return values[key]?.data as? T
            } else {
                evict(key)
            }
        }
        return null
    }

    fun remove(key: Key<*>): Boolean {
        synchronized(values) {
            return evict(key)
        }
    }

    operator fun <T : Any> set(key: Key<T>, value: Value<T>) {
        // Data that is not an instance of the key's class is dropped without storing anything.
        if (!matchesType(key, value)) {
            return
        }
        synchronized(values) {
            expirations[key] = if (value.expirationMillis != NO_EXPIRATION) {
                now()
            } else {
                NO_EXPIRATION
            }
            values[key] = value
        }
    }


    private fun matchesType(key: Key<*>, value: Value<*>): Boolean {
        return (key.type).isInstance(value.data)
    }

    private fun isFresh(key: Key<*>): Boolean {
        val now = now()
        val cachedAt = expirations[key] ?: return false
        val value = values[key] ?: return false
        // Example: expirationMillis 5000 stored at 1000 is fresh up to 5999 and stale from 6000,
        // while an expirationMillis of zero is never fresh.
        return cachedAt == NO_EXPIRATION || (now - cachedAt < value.expirationMillis)
    }

    private fun now(): Long = System.currentTimeMillis()

    private fun evict(key: Key<*>): Boolean {
        expirations.remove(key)
        return values.remove(key) != null
    }

    data class Value<T>(val data: T, val expirationMillis: Long)

    data class Key<T: Any>(val type: KClass<T>) {
        // Keys are compared by identity, so two keys of the same type are separate entries
        override fun equals(other: Any?): Boolean = other === this

        override fun hashCode(): Int = super.hashCode()
    }

    companion object {
        private const val NO_EXPIRATION = -1L

        /**
         * Each call makes a new key that equals only itself, so the same instance must be kept for
         * later reads.
         */
        inline fun <reified T : Any> key(): Key<T> = Key(T::class)
    }
}
