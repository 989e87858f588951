package app.random

import java.util.Random

/**
 * Random source backed by a per-thread [Random] instance.
 */
internal class ThreadLocalRandomSource : RandomProviderBase() {
    override fun randomInstance(): Random {
        return implStorage.get()
    }

    private val implStorage: Storage = Storage()
    private class Storage : ThreadLocal<Random>() {
        override fun initialValue() = Random()
    }
}
