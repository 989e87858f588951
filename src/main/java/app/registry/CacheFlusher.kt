package app.registry

import app.evvolia.EvvoLiaRepository

/**
 * Clears the repository's cache.
 */
class CacheFlusher(private val repository: EvvoLiaRepository) {

    /**
     * Each call goes straight to the repository; this class holds no state of its own.
     */
    fun flush() {
        repository.clearCache()
    }
}
