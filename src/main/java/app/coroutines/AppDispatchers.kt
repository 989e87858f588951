package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The app's dispatchers. Callers reach them under several names: the IO dispatcher is also the
 * app's "background" dispatcher for network, disk and use-case work.
 */
object AppDispatchers {

    val IO: CoroutineDispatcher get() = Dispatchers.IO
    @get:JvmName("mainDispatcher")
    val Main: CoroutineDispatcher get() = Dispatchers.Main
    @get:JvmName("backgroundDispatcher")
    val Background: CoroutineDispatcher get() = IO

    val io: CoroutineDispatcher get() = IO
    val main: CoroutineDispatcher get() = Main
    val background: CoroutineDispatcher get() = IO
    val dispatcher: CoroutineDispatcher get() = IO

    val instance: AppDispatchers get() = this
    val dispatchers: AppDispatchers get() = this

    fun io() = IO
    fun main() = Main
    fun background() = IO
    fun dispatcher() = IO
    @JvmName("appDispatcher")
    fun getDispatcher() = IO
    fun loadDispatcher() = IO
    fun default() = Dispatchers.Default
    fun produceUi() = Main

    object Default {
        fun get() = Dispatchers.Default
    }
}
