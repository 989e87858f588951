package start

import org.junit.runner.notification.RunListener

/**
 * Background work that a test leaves running may fail after the test (its database closed under it). The
 * app's crash reporter hands such a failure to the handler that was set before it, or ends the JVM when
 * there was none: all later tests would be lost. This listener (surefire's) sets the JVM's plain handler
 * first, so the failure is printed and the run goes on.
 */
class UncaughtPrinter : RunListener() {
    init {
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("Uncaught in ${thread.name}:")
            error.printStackTrace()
        }
    }
}
