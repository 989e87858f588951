package execution

import java.util.concurrent.Executors

/**
 * Runs start-up work that nothing waits for off the main thread, one task after another.
 */
object TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()

    fun run(task: () -> Unit) {
        executor.execute(task)
    }
}
