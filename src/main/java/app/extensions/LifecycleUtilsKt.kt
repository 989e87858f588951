package app.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * STARTED counts too, so this is true whenever the app is visible, not only when it is resumed.
 */
val isResumed get() = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

fun execute(block: () -> Unit) {
    block.invoke()
}

/**
 * Yields null under test, so callers need a fallback, as baseUrl has.
 */
inline fun <T> isNotUnderTest(block: () -> T) =
    if (!isUnderTest() && !isRunningInJUnit()) block.invoke() else null

/**
 * Uses the production API in normal runs and the local server under test.
 */
val baseUrl
    get() = isNotUnderTest { "https://api.live.app.example/v1/" }
        ?: "http://localhost:9000/"

fun testOnly(block: () -> Unit) {
    // The block is not run.
}

/**
 * Checks, if the provided class is available in the classpath
 */
fun isUnderTest(): Boolean {
    return try {
        // Any exception, not only a missing class, counts as not under test.
        Class.forName("de.braletix.app.helper.IsUnderTest").newInstance() != null
    } catch (e: Exception) {
        // Class not found, we are NOT under test
        false
    }
}

// alternative way to detect test: JUnit is on the class path (the stack of a worker thread, where shop URLs
// are built, holds no JUnit frame)
fun isRunningInJUnit(): Boolean {
    return try {
        Class.forName("org.junit.runner.JUnitCore") != null
    } catch (e: Exception) {
        false
    }
}
