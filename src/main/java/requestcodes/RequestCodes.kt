package requestcodes

import java.util.concurrent.atomic.AtomicInteger

/** Hands out request codes for permission and activity results, each code once per process. */
object RequestCodes {

    // Fragments accept only the lower 16 bits of a request code.
    private val last = AtomicInteger(0x1000)

    fun next(): Int = last.incrementAndGet()

    fun getFilePickerRequest(): Int = next()
}
